/*
 * Stand-in for the host platform's payable bill line: the properties the import copies from a
 * stored ap_payableitem row (amounts as UFDouble, codes such as objtype as Integer, the rest as
 * text).
 */
package nc.vo.arap.payable;

import nc.vo.pub.lang.UFDouble;

/**
 * In this stub the line is a plain bean; the platform's payable line VO is a SuperVO, whose
 * attributes can also be read and set by name.
 */
public class PayableBillItemVO {
  private String assetpactno;
  private String bankrollprojet;
  private String billclass;
  /**
   * Held as text here; the platform's payable line keeps billdate as a UFDate.
   */
  private String billdate;
  private String billno;
  /**
   * Held as text here; the platform's payable line keeps busidate as a UFDate.
   */
  private String busidate;
  private Integer buysellflag;
  private String cashitem;
  private String cbs;
  private String checkelement;
  private String checktype;
  private String comment;
  private String confernum;
  private String contractno;
  private String coordflag;
  private String costcenter;
  private String def1;
  private String def10;
  private String def11;
  private String def13;
  private String def14;
  private String def15;
  private String def16;
  private String def17;
  private String def18;
  private String def19;
  private String def20;
  private String def21;
  private String def22;
  private String def24;
  private String def26;
  private String def27;
  private String def28;
  private String def29;
  private String def3;
  private String def31;
  private String def32;
  private String def33;
  private String def34;
  private String def35;
  private String def36;
  private String def37;
  private String def38;
  private String def39;
  private String def4;
  private String def40;
  private String def41;
  private String def42;
  private String def43;
  private String def44;
  private String def45;
  private String def46;
  private String def47;
  private String def48;
  private String def49;
  private String def5;
  private String def50;
  private String def51;
  private String def52;
  private String def53;
  private String def54;
  private String def55;
  private String def56;
  private String def57;
  private String def58;
  private String def59;
  private String def6;
  private String def60;
  private String def7;
  private String def8;
  private String def9;
  private Integer direction;
  private String equipmentcode;
  private String facard;
  private String freecust;
  private UFDouble globalbalance;
  private UFDouble globalcrebit;
  private UFDouble globalnotax_cre;
  private UFDouble globalrate;
  private UFDouble groupbalance;
  private UFDouble groupcrebit;
  private UFDouble groupnotax_cre;
  private UFDouble grouprate;
  private String innerorderno;
  private String invoiceno;
  private UFDouble local_taxprice;
  private UFDouble nosubtax;
  private UFDouble nosubtaxrate;
  private Integer objtype;
  private String opptaxflag;
  private String ordercubasdoc;
  private String outstoreno;
  private String pausetransact;
  private String payaccount;
  private String pk_balatype;
  private String pk_billtype;
  private String pk_currtype;
  private String pk_deptid;
  private String pk_deptid_v;
  private String pk_fiorg;
  private String pk_fiorg_v;
  private String pk_group;
  private String pk_org;
  private String pk_org_v;
  private String pk_payablebill;
  private String pk_payterm;
  private String pk_pcorg;
  private String pk_pcorg_v;
  private String pk_psndoc;
  private String pk_ssitem;
  private String pk_tradetype;
  private String pk_tradetypeid;
  private UFDouble postprice;
  private UFDouble postpricenotax;
  private UFDouble postquantity;
  private String postunit;
  private String productline;
  private String project;
  private String project_task;
  private String pu_deptid;
  private String pu_deptid_v;
  private String pu_org;
  private String pu_org_v;
  private String pu_psndoc;
  private String purchaseorder;
  private UFDouble quantity_bal;
  private UFDouble quantity_cr;
  private UFDouble rate;
  private String recaccount;
  private Integer rowtype;
  private String scomment;
  private String sendcountryid;
  private String sett_org;
  private String sett_org_v;
  private String settlecurr;
  private UFDouble settlemoney;
  private String src_billid;
  private String src_billtype;
  private String src_itemid;
  private String src_tradetype;
  private String subjcode;
  private String supplier;
  private String taxnum;
  private UFDouble taxprice;
  private Integer taxtype;
  private String top_billid;
  private String top_billtype;
  private String top_changets;
  private String top_itemid;
  private String top_tradetype;
  private String vatcode;
  private String vendorvatcode;

  public String getAssetpactno() {
    return assetpactno;
  }

  public void setAssetpactno(String assetpactno) {
    this.assetpactno = assetpactno;
  }

  public String getBankrollprojet() {
    return bankrollprojet;
  }

  public void setBankrollprojet(String bankrollprojet) {
    this.bankrollprojet = bankrollprojet;
  }

  public String getBillclass() {
    return billclass;
  }

  public void setBillclass(String billclass) {
    this.billclass = billclass;
  }

  public String getBilldate() {
    return billdate;
  }

  public void setBilldate(String billdate) {
    this.billdate = billdate;
  }

  public String getBillno() {
    return billno;
  }

  public void setBillno(String billno) {
    this.billno = billno;
  }

  public String getBusidate() {
    return busidate;
  }

  public void setBusidate(String busidate) {
    this.busidate = busidate;
  }

  public Integer getBuysellflag() {
    return buysellflag;
  }

  public void setBuysellflag(Integer buysellflag) {
    this.buysellflag = buysellflag;
  }

  public String getCashitem() {
    return cashitem;
  }

  public void setCashitem(String cashitem) {
    this.cashitem = cashitem;
  }

  public String getCbs() {
    return cbs;
  }

  public void setCbs(String cbs) {
    this.cbs = cbs;
  }

  public String getCheckelement() {
    return checkelement;
  }

  public void setCheckelement(String checkelement) {
    this.checkelement = checkelement;
  }

  public String getChecktype() {
    return checktype;
  }

  public void setChecktype(String checktype) {
    this.checktype = checktype;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getConfernum() {
    return confernum;
  }

  public void setConfernum(String confernum) {
    this.confernum = confernum;
  }

  public String getContractno() {
    return contractno;
  }

  public void setContractno(String contractno) {
    this.contractno = contractno;
  }

  public String getCoordflag() {
    return coordflag;
  }

  public void setCoordflag(String coordflag) {
    this.coordflag = coordflag;
  }

  public String getCostcenter() {
    return costcenter;
  }

  public void setCostcenter(String costcenter) {
    this.costcenter = costcenter;
  }

  public String getDef1() {
    return def1;
  }

  public void setDef1(String def1) {
    this.def1 = def1;
  }

  public String getDef10() {
    return def10;
  }

  public void setDef10(String def10) {
    this.def10 = def10;
  }

  public String getDef11() {
    return def11;
  }

  public void setDef11(String def11) {
    this.def11 = def11;
  }

  public String getDef13() {
    return def13;
  }

  public void setDef13(String def13) {
    this.def13 = def13;
  }

  public String getDef14() {
    return def14;
  }

  public void setDef14(String def14) {
    this.def14 = def14;
  }

  public String getDef15() {
    return def15;
  }

  public void setDef15(String def15) {
    this.def15 = def15;
  }

  public String getDef16() {
    return def16;
  }

  public void setDef16(String def16) {
    this.def16 = def16;
  }

  public String getDef17() {
    return def17;
  }

  public void setDef17(String def17) {
    this.def17 = def17;
  }

  public String getDef18() {
    return def18;
  }

  public void setDef18(String def18) {
    this.def18 = def18;
  }

  public String getDef19() {
    return def19;
  }

  public void setDef19(String def19) {
    this.def19 = def19;
  }

  public String getDef20() {
    return def20;
  }

  public void setDef20(String def20) {
    this.def20 = def20;
  }

  public String getDef21() {
    return def21;
  }

  public void setDef21(String def21) {
    this.def21 = def21;
  }

  public String getDef22() {
    return def22;
  }

  public void setDef22(String def22) {
    this.def22 = def22;
  }

  public String getDef24() {
    return def24;
  }

  public void setDef24(String def24) {
    this.def24 = def24;
  }

  public String getDef26() {
    return def26;
  }

  public void setDef26(String def26) {
    this.def26 = def26;
  }

  public String getDef27() {
    return def27;
  }

  public void setDef27(String def27) {
    this.def27 = def27;
  }

  public String getDef28() {
    return def28;
  }

  public void setDef28(String def28) {
    this.def28 = def28;
  }

  public String getDef29() {
    return def29;
  }

  public void setDef29(String def29) {
    this.def29 = def29;
  }

  public String getDef3() {
    return def3;
  }

  public void setDef3(String def3) {
    this.def3 = def3;
  }

  public String getDef31() {
    return def31;
  }

  public void setDef31(String def31) {
    this.def31 = def31;
  }

  public String getDef32() {
    return def32;
  }

  public void setDef32(String def32) {
    this.def32 = def32;
  }

  public String getDef33() {
    return def33;
  }

  public void setDef33(String def33) {
    this.def33 = def33;
  }

  public String getDef34() {
    return def34;
  }

  public void setDef34(String def34) {
    this.def34 = def34;
  }

  public String getDef35() {
    return def35;
  }

  public void setDef35(String def35) {
    this.def35 = def35;
  }

  public String getDef36() {
    return def36;
  }

  public void setDef36(String def36) {
    this.def36 = def36;
  }

  public String getDef37() {
    return def37;
  }

  public void setDef37(String def37) {
    this.def37 = def37;
  }

  public String getDef38() {
    return def38;
  }

  public void setDef38(String def38) {
    this.def38 = def38;
  }

  public String getDef39() {
    return def39;
  }

  public void setDef39(String def39) {
    this.def39 = def39;
  }

  public String getDef4() {
    return def4;
  }

  public void setDef4(String def4) {
    this.def4 = def4;
  }

  public String getDef40() {
    return def40;
  }

  public void setDef40(String def40) {
    this.def40 = def40;
  }

  public String getDef41() {
    return def41;
  }

  public void setDef41(String def41) {
    this.def41 = def41;
  }

  public String getDef42() {
    return def42;
  }

  public void setDef42(String def42) {
    this.def42 = def42;
  }

  public String getDef43() {
    return def43;
  }

  public void setDef43(String def43) {
    this.def43 = def43;
  }

  public String getDef44() {
    return def44;
  }

  public void setDef44(String def44) {
    this.def44 = def44;
  }

  public String getDef45() {
    return def45;
  }

  public void setDef45(String def45) {
    this.def45 = def45;
  }

  public String getDef46() {
    return def46;
  }

  public void setDef46(String def46) {
    this.def46 = def46;
  }

  public String getDef47() {
    return def47;
  }

  public void setDef47(String def47) {
    this.def47 = def47;
  }

  public String getDef48() {
    return def48;
  }

  public void setDef48(String def48) {
    this.def48 = def48;
  }

  public String getDef49() {
    return def49;
  }

  public void setDef49(String def49) {
    this.def49 = def49;
  }

  public String getDef5() {
    return def5;
  }

  public void setDef5(String def5) {
    this.def5 = def5;
  }

  public String getDef50() {
    return def50;
  }

  public void setDef50(String def50) {
    this.def50 = def50;
  }

  public String getDef51() {
    return def51;
  }

  public void setDef51(String def51) {
    this.def51 = def51;
  }

  public String getDef52() {
    return def52;
  }

  public void setDef52(String def52) {
    this.def52 = def52;
  }

  public String getDef53() {
    return def53;
  }

  public void setDef53(String def53) {
    this.def53 = def53;
  }

  public String getDef54() {
    return def54;
  }

  public void setDef54(String def54) {
    this.def54 = def54;
  }

  public String getDef55() {
    return def55;
  }

  public void setDef55(String def55) {
    this.def55 = def55;
  }

  public String getDef56() {
    return def56;
  }

  public void setDef56(String def56) {
    this.def56 = def56;
  }

  public String getDef57() {
    return def57;
  }

  public void setDef57(String def57) {
    this.def57 = def57;
  }

  public String getDef58() {
    return def58;
  }

  public void setDef58(String def58) {
    this.def58 = def58;
  }

  public String getDef59() {
    return def59;
  }

  public void setDef59(String def59) {
    this.def59 = def59;
  }

  public String getDef6() {
    return def6;
  }

  public void setDef6(String def6) {
    this.def6 = def6;
  }

  public String getDef60() {
    return def60;
  }

  public void setDef60(String def60) {
    this.def60 = def60;
  }

  public String getDef7() {
    return def7;
  }

  public void setDef7(String def7) {
    this.def7 = def7;
  }

  public String getDef8() {
    return def8;
  }

  public void setDef8(String def8) {
    this.def8 = def8;
  }

  public String getDef9() {
    return def9;
  }

  public void setDef9(String def9) {
    this.def9 = def9;
  }

  public Integer getDirection() {
    return direction;
  }

  public void setDirection(Integer direction) {
    this.direction = direction;
  }

  public String getEquipmentcode() {
    return equipmentcode;
  }

  public void setEquipmentcode(String equipmentcode) {
    this.equipmentcode = equipmentcode;
  }

  public String getFacard() {
    return facard;
  }

  public void setFacard(String facard) {
    this.facard = facard;
  }

  public String getFreecust() {
    return freecust;
  }

  public void setFreecust(String freecust) {
    this.freecust = freecust;
  }

  public UFDouble getGlobalbalance() {
    return globalbalance;
  }

  public void setGlobalbalance(UFDouble globalbalance) {
    this.globalbalance = globalbalance;
  }

  public UFDouble getGlobalcrebit() {
    return globalcrebit;
  }

  public void setGlobalcrebit(UFDouble globalcrebit) {
    this.globalcrebit = globalcrebit;
  }

  public UFDouble getGlobalnotax_cre() {
    return globalnotax_cre;
  }

  public void setGlobalnotax_cre(UFDouble globalnotax_cre) {
    this.globalnotax_cre = globalnotax_cre;
  }

  public UFDouble getGlobalrate() {
    return globalrate;
  }

  public void setGlobalrate(UFDouble globalrate) {
    this.globalrate = globalrate;
  }

  public UFDouble getGroupbalance() {
    return groupbalance;
  }

  public void setGroupbalance(UFDouble groupbalance) {
    this.groupbalance = groupbalance;
  }

  public UFDouble getGroupcrebit() {
    return groupcrebit;
  }

  public void setGroupcrebit(UFDouble groupcrebit) {
    this.groupcrebit = groupcrebit;
  }

  public UFDouble getGroupnotax_cre() {
    return groupnotax_cre;
  }

  public void setGroupnotax_cre(UFDouble groupnotax_cre) {
    this.groupnotax_cre = groupnotax_cre;
  }

  public UFDouble getGrouprate() {
    return grouprate;
  }

  public void setGrouprate(UFDouble grouprate) {
    this.grouprate = grouprate;
  }

  public String getInnerorderno() {
    return innerorderno;
  }

  public void setInnerorderno(String innerorderno) {
    this.innerorderno = innerorderno;
  }

  public String getInvoiceno() {
    return invoiceno;
  }

  public void setInvoiceno(String invoiceno) {
    this.invoiceno = invoiceno;
  }

  public UFDouble getLocal_taxprice() {
    return local_taxprice;
  }

  public void setLocal_taxprice(UFDouble local_taxprice) {
    this.local_taxprice = local_taxprice;
  }

  public UFDouble getNosubtax() {
    return nosubtax;
  }

  public void setNosubtax(UFDouble nosubtax) {
    this.nosubtax = nosubtax;
  }

  public UFDouble getNosubtaxrate() {
    return nosubtaxrate;
  }

  public void setNosubtaxrate(UFDouble nosubtaxrate) {
    this.nosubtaxrate = nosubtaxrate;
  }

  public Integer getObjtype() {
    return objtype;
  }

  public void setObjtype(Integer objtype) {
    this.objtype = objtype;
  }

  public String getOpptaxflag() {
    return opptaxflag;
  }

  public void setOpptaxflag(String opptaxflag) {
    this.opptaxflag = opptaxflag;
  }

  public String getOrdercubasdoc() {
    return ordercubasdoc;
  }

  public void setOrdercubasdoc(String ordercubasdoc) {
    this.ordercubasdoc = ordercubasdoc;
  }

  public String getOutstoreno() {
    return outstoreno;
  }

  public void setOutstoreno(String outstoreno) {
    this.outstoreno = outstoreno;
  }

  public String getPausetransact() {
    return pausetransact;
  }

  public void setPausetransact(String pausetransact) {
    this.pausetransact = pausetransact;
  }

  public String getPayaccount() {
    return payaccount;
  }

  public void setPayaccount(String payaccount) {
    this.payaccount = payaccount;
  }

  public String getPk_balatype() {
    return pk_balatype;
  }

  public void setPk_balatype(String pk_balatype) {
    this.pk_balatype = pk_balatype;
  }

  public String getPk_billtype() {
    return pk_billtype;
  }

  public void setPk_billtype(String pk_billtype) {
    this.pk_billtype = pk_billtype;
  }

  public String getPk_currtype() {
    return pk_currtype;
  }

  public void setPk_currtype(String pk_currtype) {
    this.pk_currtype = pk_currtype;
  }

  public String getPk_deptid() {
    return pk_deptid;
  }

  public void setPk_deptid(String pk_deptid) {
    this.pk_deptid = pk_deptid;
  }

  public String getPk_deptid_v() {
    return pk_deptid_v;
  }

  public void setPk_deptid_v(String pk_deptid_v) {
    this.pk_deptid_v = pk_deptid_v;
  }

  public String getPk_fiorg() {
    return pk_fiorg;
  }

  public void setPk_fiorg(String pk_fiorg) {
    this.pk_fiorg = pk_fiorg;
  }

  public String getPk_fiorg_v() {
    return pk_fiorg_v;
  }

  public void setPk_fiorg_v(String pk_fiorg_v) {
    this.pk_fiorg_v = pk_fiorg_v;
  }

  public String getPk_group() {
    return pk_group;
  }

  public void setPk_group(String pk_group) {
    this.pk_group = pk_group;
  }

  public String getPk_org() {
    return pk_org;
  }

  public void setPk_org(String pk_org) {
    this.pk_org = pk_org;
  }

  public String getPk_org_v() {
    return pk_org_v;
  }

  public void setPk_org_v(String pk_org_v) {
    this.pk_org_v = pk_org_v;
  }

  public String getPk_payablebill() {
    return pk_payablebill;
  }

  public void setPk_payablebill(String pk_payablebill) {
    this.pk_payablebill = pk_payablebill;
  }

  public String getPk_payterm() {
    return pk_payterm;
  }

  public void setPk_payterm(String pk_payterm) {
    this.pk_payterm = pk_payterm;
  }

  public String getPk_pcorg() {
    return pk_pcorg;
  }

  public void setPk_pcorg(String pk_pcorg) {
    this.pk_pcorg = pk_pcorg;
  }

  public String getPk_pcorg_v() {
    return pk_pcorg_v;
  }

  public void setPk_pcorg_v(String pk_pcorg_v) {
    this.pk_pcorg_v = pk_pcorg_v;
  }

  public String getPk_psndoc() {
    return pk_psndoc;
  }

  public void setPk_psndoc(String pk_psndoc) {
    this.pk_psndoc = pk_psndoc;
  }

  public String getPk_ssitem() {
    return pk_ssitem;
  }

  public void setPk_ssitem(String pk_ssitem) {
    this.pk_ssitem = pk_ssitem;
  }

  public String getPk_tradetype() {
    return pk_tradetype;
  }

  public void setPk_tradetype(String pk_tradetype) {
    this.pk_tradetype = pk_tradetype;
  }

  public String getPk_tradetypeid() {
    return pk_tradetypeid;
  }

  public void setPk_tradetypeid(String pk_tradetypeid) {
    this.pk_tradetypeid = pk_tradetypeid;
  }

  public UFDouble getPostprice() {
    return postprice;
  }

  public void setPostprice(UFDouble postprice) {
    this.postprice = postprice;
  }

  public UFDouble getPostpricenotax() {
    return postpricenotax;
  }

  public void setPostpricenotax(UFDouble postpricenotax) {
    this.postpricenotax = postpricenotax;
  }

  public UFDouble getPostquantity() {
    return postquantity;
  }

  public void setPostquantity(UFDouble postquantity) {
    this.postquantity = postquantity;
  }

  public String getPostunit() {
    return postunit;
  }

  public void setPostunit(String postunit) {
    this.postunit = postunit;
  }

  public String getProductline() {
    return productline;
  }

  public void setProductline(String productline) {
    this.productline = productline;
  }

  public String getProject() {
    return project;
  }

  public void setProject(String project) {
    this.project = project;
  }

  public String getProject_task() {
    return project_task;
  }

  public void setProject_task(String project_task) {
    this.project_task = project_task;
  }

  public String getPu_deptid() {
    return pu_deptid;
  }

  public void setPu_deptid(String pu_deptid) {
    this.pu_deptid = pu_deptid;
  }

  public String getPu_deptid_v() {
    return pu_deptid_v;
  }

  public void setPu_deptid_v(String pu_deptid_v) {
    this.pu_deptid_v = pu_deptid_v;
  }

  public String getPu_org() {
    return pu_org;
  }

  public void setPu_org(String pu_org) {
    this.pu_org = pu_org;
  }

  public String getPu_org_v() {
    return pu_org_v;
  }

  public void setPu_org_v(String pu_org_v) {
    this.pu_org_v = pu_org_v;
  }

  public String getPu_psndoc() {
    return pu_psndoc;
  }

  public void setPu_psndoc(String pu_psndoc) {
    this.pu_psndoc = pu_psndoc;
  }

  public String getPurchaseorder() {
    return purchaseorder;
  }

  public void setPurchaseorder(String purchaseorder) {
    this.purchaseorder = purchaseorder;
  }

  public UFDouble getQuantity_bal() {
    return quantity_bal;
  }

  public void setQuantity_bal(UFDouble quantity_bal) {
    this.quantity_bal = quantity_bal;
  }

  public UFDouble getQuantity_cr() {
    return quantity_cr;
  }

  public void setQuantity_cr(UFDouble quantity_cr) {
    this.quantity_cr = quantity_cr;
  }

  public UFDouble getRate() {
    return rate;
  }

  public void setRate(UFDouble rate) {
    this.rate = rate;
  }

  public String getRecaccount() {
    return recaccount;
  }

  public void setRecaccount(String recaccount) {
    this.recaccount = recaccount;
  }

  public Integer getRowtype() {
    return rowtype;
  }

  public void setRowtype(Integer rowtype) {
    this.rowtype = rowtype;
  }

  public String getScomment() {
    return scomment;
  }

  public void setScomment(String scomment) {
    this.scomment = scomment;
  }

  public String getSendcountryid() {
    return sendcountryid;
  }

  public void setSendcountryid(String sendcountryid) {
    this.sendcountryid = sendcountryid;
  }

  public String getSett_org() {
    return sett_org;
  }

  public void setSett_org(String sett_org) {
    this.sett_org = sett_org;
  }

  public String getSett_org_v() {
    return sett_org_v;
  }

  public void setSett_org_v(String sett_org_v) {
    this.sett_org_v = sett_org_v;
  }

  public String getSettlecurr() {
    return settlecurr;
  }

  public void setSettlecurr(String settlecurr) {
    this.settlecurr = settlecurr;
  }

  public UFDouble getSettlemoney() {
    return settlemoney;
  }

  public void setSettlemoney(UFDouble settlemoney) {
    this.settlemoney = settlemoney;
  }

  public String getSrc_billid() {
    return src_billid;
  }

  public void setSrc_billid(String src_billid) {
    this.src_billid = src_billid;
  }

  public String getSrc_billtype() {
    return src_billtype;
  }

  public void setSrc_billtype(String src_billtype) {
    this.src_billtype = src_billtype;
  }

  public String getSrc_itemid() {
    return src_itemid;
  }

  public void setSrc_itemid(String src_itemid) {
    this.src_itemid = src_itemid;
  }

  public String getSrc_tradetype() {
    return src_tradetype;
  }

  public void setSrc_tradetype(String src_tradetype) {
    this.src_tradetype = src_tradetype;
  }

  public String getSubjcode() {
    return subjcode;
  }

  public void setSubjcode(String subjcode) {
    this.subjcode = subjcode;
  }

  public String getSupplier() {
    return supplier;
  }

  public void setSupplier(String supplier) {
    this.supplier = supplier;
  }

  public String getTaxnum() {
    return taxnum;
  }

  public void setTaxnum(String taxnum) {
    this.taxnum = taxnum;
  }

  public UFDouble getTaxprice() {
    return taxprice;
  }

  public void setTaxprice(UFDouble taxprice) {
    this.taxprice = taxprice;
  }

  public Integer getTaxtype() {
    return taxtype;
  }

  public void setTaxtype(Integer taxtype) {
    this.taxtype = taxtype;
  }

  public String getTop_billid() {
    return top_billid;
  }

  public void setTop_billid(String top_billid) {
    this.top_billid = top_billid;
  }

  public String getTop_billtype() {
    return top_billtype;
  }

  public void setTop_billtype(String top_billtype) {
    this.top_billtype = top_billtype;
  }

  public String getTop_changets() {
    return top_changets;
  }

  public void setTop_changets(String top_changets) {
    this.top_changets = top_changets;
  }

  public String getTop_itemid() {
    return top_itemid;
  }

  public void setTop_itemid(String top_itemid) {
    this.top_itemid = top_itemid;
  }

  public String getTop_tradetype() {
    return top_tradetype;
  }

  public void setTop_tradetype(String top_tradetype) {
    this.top_tradetype = top_tradetype;
  }

  public String getVatcode() {
    return vatcode;
  }

  public void setVatcode(String vatcode) {
    this.vatcode = vatcode;
  }

  public String getVendorvatcode() {
    return vendorvatcode;
  }

  public void setVendorvatcode(String vendorvatcode) {
    this.vendorvatcode = vendorvatcode;
  }
}
