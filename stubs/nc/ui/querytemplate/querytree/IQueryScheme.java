/*
 * Stand-in for the host platform's query scheme: the conditions a person filled in, by field code.
 */
package nc.ui.querytemplate.querytree;

import java.util.Map;

public interface IQueryScheme {

  /** Field code to the values chosen for it (only filled conditions). */
  Map<String, String[]> getConditions();
}
