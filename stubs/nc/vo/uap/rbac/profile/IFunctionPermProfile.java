/*
 * Stand-in for the host platform's function-permission profile of a user: the organisations the
 * user may work in.
 */
package nc.vo.uap.rbac.profile;

public interface IFunctionPermProfile {

  String[] getPermPkorgs();
}
