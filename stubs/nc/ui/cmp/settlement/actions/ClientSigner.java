/*
 * Stand-in for the host platform's client CA signer of the settlement card: its checks pass.
 */
package nc.ui.cmp.settlement.actions;

public class ClientSigner {

  public void identifyCA() {
  }

  public void checkIfCASign() {
  }
}
