/*
 * Stand-in for the host platform's application event types.
 */
package nc.ui.uif2;

public interface AppEventConst {

  String UISTATE_CHANGED = "UiState_Changed";

  String MODEL_INITIALIZED = "Model_Initialized";

  String SELECTION_CHANGED = "Selection_Changed";

  String DATA_UPDATED = "Data_Updated";
}
