/*
 * Makes the multi-select reference on head item "def6" persist as one comma-joined string of
 * primary keys. It expands that string back into a selection when a bill is shown.
 */
package nc.ui.hr.baod_orders.view;

import nc.ui.pub.beans.UIRefPane;
import nc.ui.pubapp.uif2app.view.ShowUpableBillForm;
import nc.vo.th.baod.entity.AggBaodVO;

public class ShowBillForm extends ShowUpableBillForm{

  @Override
  public Object getValue() {
    // Any configured blank-children filter prunes empty body rows from the aggregate before it is
    // returned.
    AggBaodVO value = (AggBaodVO)super.getValue();
    if (this.getBlankChildrenFilter() != null) {
      this.getBlankChildrenFilter().filter(this.getBillCardPanel(), value);
    }
    UIRefPane ref = (UIRefPane) getBillCardPanel().getHeadItem("def6").getComponent();
    String[] refPKs = ref.getRefPKs();
    String pk = "";
    if(refPKs != null && refPKs.length >0){
    	// Joins the selected keys without a trailing comma, so ["a","b","c"] becomes "a,b,c". With
    	// no selection, def6 keeps whatever the superclass produced.
    	for(int i = 0 ;i< refPKs.length;i++){
    		if(i==refPKs.length-1){
    			pk = pk+refPKs[i];
    		}else{
    			pk = pk+refPKs[i]+",";
    		}
    	}
    	value.getParentVO().setDef6(pk);
    }
	return value;
  }

@Override
public void setValue(Object object) {
	super.setValue(object);
	AggBaodVO vo = (AggBaodVO)object;
	if(vo != null){
		String pks = vo.getParentVO().getDef6();
		// Only a string containing a comma is split and pushed back as multiple keys. A single key
		// is left to the normal super.setValue binding.
		if(pks != null && pks.contains(",")){
			String[] pkstr = pks.split(",");
			UIRefPane refPane = (UIRefPane) getBillCardPanel().getHeadItem("def6").getComponent();
			refPane.setPKs(pkstr);
		}
	}
}
  
  
}
