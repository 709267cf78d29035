/*
 * Stand-in for the host platform's editing states of a node.
 */
package nc.ui.uif2;

public enum UIState {
  NOT_EDIT, ADD, EDIT
}
