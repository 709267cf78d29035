package nc.desktop.ui;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import nc.test.TestSupport;
import nc.ui.arap.actions.ImportBodyAction;
import nc.ui.arap.actions.OutputBodyAction;
import nc.ui.hr.baod_orders.action.Baod_ordersAddAction;
import nc.ui.hr.baod_orders.action.CalculationAction;
import nc.ui.hr.baod_orders.view.IncomeStatisticalUI;
import nc.ui.hr.baod_orders.view.ShowBillForm;

public class WorkbenchTest {

  static {
    assertNotNull(TestSupport.OK);
  }

  @Test
  public void everyNodeOpensWithItsParts() {
    Workbench baod = Workbench.open("baod");
    assertNotNull(baod.getPart(ShowBillForm.class));
    assertNotNull(baod.getPart(Baod_ordersAddAction.class));
    assertNotNull(baod.getPart(CalculationAction.class));
    assertNotNull(Workbench.open("income").getPart(IncomeStatisticalUI.class));
    Workbench payable = Workbench.open("payable");
    assertNotNull(payable.getPart(ImportBodyAction.class));
    assertNotNull(payable.getPart(OutputBodyAction.class));
    Workbench.open("settlement");
  }
}
