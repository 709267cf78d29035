-- Tables and columns the project's SQL reads, for H2 in Oracle mode; runs on every first connection.
CREATE SCHEMA IF NOT EXISTS THSJ;

-- AceHeadTailAfterEditHandler, CalculationAction, IncomeStatisticalUI
CREATE TABLE IF NOT EXISTS bd_psndoc (
  pk_psndoc varchar(50),
  name varchar(300),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS hi_psnjob (
  pk_psndoc varchar(50),
  clerkcode varchar(50),
  pk_hrorg varchar(50),
  pk_org varchar(50),
  pk_dept varchar(50),
  pk_post varchar(50),
  jobglbdef30 varchar(50),
  begindate char(10),
  enddate char(10),
  ismainjob char(1),
  lastflag char(1),
  endflag char(1),
  dr number(10) default 0
);

-- AceHeadTailAfterEditHandler, IncomeStatisticalUI
CREATE TABLE IF NOT EXISTS om_post (
  pk_post varchar(50),
  postname varchar(300),
  glbdef1 varchar(50)
);

-- AceHeadTailAfterEditHandler, IncomeStatisticalUI, ImportBodyAction, OutputBodyAction
CREATE TABLE IF NOT EXISTS org_dept (
  pk_dept varchar(50),
  code varchar(50),
  name varchar(300),
  pk_org varchar(50),
  enablestate number(10),
  dr number(10) default 0
);

-- CalculationAction, IncomeStatisticalUI, ImportBodyAction, OutputBodyAction
CREATE TABLE IF NOT EXISTS bd_defdoc (
  pk_defdoc varchar(50),
  pk_defdoclist varchar(50),
  code varchar(50),
  name varchar(300),
  enablestate number(10)
);

-- CalculationAction, IncomeStatisticalUI, ImportBodyAction
CREATE TABLE IF NOT EXISTS bd_defdoclist (
  pk_defdoclist varchar(50),
  code varchar(50)
);

-- CalculationAction, IncomeStatisticalUI
CREATE TABLE IF NOT EXISTS th_bonus (
  vdef1 varchar(50),
  cost_corp varchar(300),
  cost_dept varchar(300),
  postname varchar(300),
  workcycle_begin char(10),
  workcycle_end char(10),
  function_bonus number(28,8),
  manage_jsbonus number(28,8),
  manage_bdamount number(28,8),
  share_bonus number(28,8),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS EMPLOYEE_SALARY_PRIM2023 (
  employee_name varchar(300),
  clerk_code varchar(50),
  company varchar(300),
  deptcode varchar(50),
  position varchar(300),
  cost_category varchar(300),
  query_year_month DATE,
  amount number(28,8)
);

-- AceHeadTailAfterEditHandler (baod_order also holds the head items of the card template)
CREATE TABLE IF NOT EXISTS org_hrorg (
  pk_hrorg varchar(50),
  name varchar(300)
);
CREATE TABLE IF NOT EXISTS hi_psndoc_glbdef15 (
  pk_psndoc varchar(50),
  begindate char(10),
  enddate char(10),
  glbdef2 number(28,8),
  glbdef6 char(1),
  glbdef7 char(10)
);
CREATE TABLE IF NOT EXISTS employees_guarantee_contract (
  pk_psndoc varchar(50),
  contract_start_date char(10),
  contract_end_date char(10),
  guaranteed_start_date char(10),
  guaranteed_end_date char(10),
  guaranteed_amount number(28,8)
);
CREATE TABLE IF NOT EXISTS baod_order (
  pk_baod_order varchar(50) not null primary key,
  pk_org varchar(50),
  clerkcode varchar(50),
  clerkname varchar(300),
  def1 varchar(300),
  deptname varchar(300),
  postname varchar(300),
  start_cycle char(19),
  finish_cycle char(19),
  bdtype varchar(50),
  baod_type varchar(50),
  scheme varchar(50),
  bdcontract_period char(19),
  def2 char(19),
  bdamount number(28,8),
  def11 number(28,8),
  bdaccepted_period char(19),
  def3 char(19),
  bdaccepted_mount number(28,8),
  def4 number(10),
  def5 varchar(300),
  def6 varchar(1024),
  def7 char(19),
  def8 char(19),
  def9 number(28,8),
  leave_days number(28,8),
  work_days number(28,8),
  days_ratio varchar(50),
  this_amount number(28,8),
  attrname number(28,8),
  yfmonthly_pay number(28,8),
  yfdesign_bonus number(28,8),
  yfmarket_bonus number(28,8),
  yfteam_bonus number(28,8),
  yfpredict_bonus number(28,8),
  yfservice_charge number(28,8),
  yfbonus_total number(28,8),
  yfmanage_bonus number(28,8),
  dfdesign_bonus number(28,8),
  dfmarket_bonus number(28,8),
  dfteam_bonus number(28,8),
  dfservice_charge number(28,8),
  dfbonus_total number(28,8),
  dfmanage_bonus number(28,8),
  subsidy_mount number(28,8),
  income_total number(28,8),
  mount_total number(28,8),
  remark varchar(300),
  approvestatus number(10),
  dr number(10) default 0
);

-- CalculationAction
CREATE TABLE IF NOT EXISTS v_classify_salary_0410 (
  pk_psndoc varchar(50),
  wa_period varchar(50),
  "基本工资" number(28,8),
  "预发设计费" number(28,8),
  "岗位补贴" number(28,8),
  "资质补贴" number(28,8),
  "预发待扣" number(28,8),
  "病假扣款（扣公司补贴）" number(28,8),
  "病假扣款（扣基本工资）" number(28,8),
  "病假扣款（扣预发待扣）" number(28,8),
  "病假扣款（扣预发奖金）" number(28,8),
  "产假扣款（扣公司补贴）" number(28,8),
  "产假扣款（扣基本工资）" number(28,8),
  "产假扣款（扣预发待扣）" number(28,8),
  "产假扣款（扣预发奖金）" number(28,8),
  "事假扣款（扣公司补贴）" number(28,8)
);
CREATE TABLE IF NOT EXISTS THSJ.v_nc_bdbcfzx (
  psndoc_id varchar(50),
  bonusperiod char(10),
  isgranted char(1),
  designbonus number(28,8),
  marketbonus number(28,8),
  thismanagebonus number(28,8),
  servicebonus number(28,8),
  awardsbonus number(28,8)
);
CREATE TABLE IF NOT EXISTS THSJ.v_nc_bdbcyfdk (
  psndoc_id varchar(50),
  costpaydate varchar(50),
  paymoney number(28,8)
);

-- IncomeStatisticalUI
CREATE TABLE IF NOT EXISTS org_adminorg (
  pk_adminorg varchar(50),
  code varchar(50),
  name varchar(300)
);
CREATE TABLE IF NOT EXISTS hr_laborcost (
  workercode varchar(50),
  cost_org varchar(50),
  cost_dept varchar(50),
  post varchar(50),
  outlaytype varchar(300),
  wa_type varchar(300),
  wa_period varchar(50),
  decimalmny number(28,8),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS THSJ.v_nc_qysr (
  psndoc_id varchar(50),
  costcomid varchar(50),
  costdeptid varchar(50),
  position varchar(50),
  basepostid varchar(50),
  costpaydate varchar(50),
  designbonus number(28,8),
  marketbonus number(28,8),
  awardsbonus number(28,8),
  managementbonus number(28,8),
  servicebonus number(28,8),
  guaranteebonus1 number(28,8),
  guaranteebonus2 number(28,8),
  specialbonus number(28,8),
  allowancebonus number(28,8)
);

-- ImportBodyAction, OutputBodyAction
CREATE TABLE IF NOT EXISTS bd_billtype (
  pk_billtypeid varchar(50),
  billtypename varchar(300),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS bd_inoutbusiclass (
  pk_inoutbusiclass varchar(50),
  name varchar(300),
  enablestate number(10),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS bd_balatype (
  pk_balatype varchar(50),
  name varchar(300),
  enablestate number(10),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS bd_taxcode (
  pk_taxcode varchar(50),
  description varchar(300),
  enablestate number(10),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS bd_material (
  pk_material varchar(50),
  name varchar(300),
  enablestate number(10),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS bd_project (
  pk_project varchar(50),
  project_name varchar(300),
  enablestate number(10),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS bd_supplier (
  pk_supplier varchar(50),
  name varchar(300),
  enablestate number(10),
  dr number(10) default 0
);

-- ImportBodyAction
CREATE TABLE IF NOT EXISTS org_dept_v (
  pk_vid varchar(50),
  name varchar(300),
  pk_org varchar(50),
  enablestate number(10),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS ap_payablebill (
  pk_payablebill varchar(50),
  billno varchar(50),
  dr number(10) default 0
);
CREATE TABLE IF NOT EXISTS ap_payableitem (
  pk_payablebill varchar(50),
  assetpactno varchar(50),
  bankrollprojet varchar(50),
  billclass varchar(50),
  billdate char(19),
  billno varchar(50),
  busidate char(19),
  buysellflag number(10),
  cashitem varchar(50),
  cbs varchar(50),
  checkelement varchar(50),
  checktype varchar(50),
  comment varchar(300),
  confernum varchar(50),
  contractno varchar(50),
  coordflag char(1),
  costcenter varchar(50),
  def1 varchar(300),
  def3 varchar(300),
  def4 varchar(300),
  def5 varchar(300),
  def6 varchar(300),
  def7 varchar(300),
  def8 varchar(300),
  def9 varchar(300),
  def10 varchar(300),
  def11 varchar(300),
  def12 varchar(300),
  def13 varchar(300),
  def14 varchar(300),
  def15 varchar(300),
  def16 varchar(300),
  def17 varchar(300),
  def18 varchar(300),
  def19 varchar(300),
  def20 varchar(300),
  def21 varchar(300),
  def22 varchar(300),
  def24 varchar(300),
  def26 varchar(300),
  def27 varchar(300),
  def28 varchar(300),
  def29 varchar(300),
  def31 varchar(300),
  def32 varchar(300),
  def33 varchar(300),
  def34 varchar(300),
  def35 varchar(300),
  def36 varchar(300),
  def37 varchar(300),
  def38 varchar(300),
  def39 varchar(300),
  def40 varchar(300),
  def41 varchar(300),
  def42 varchar(300),
  def43 varchar(300),
  def44 varchar(300),
  def45 varchar(300),
  def46 varchar(300),
  def47 varchar(300),
  def48 varchar(300),
  def49 varchar(300),
  def50 varchar(300),
  def51 varchar(300),
  def52 varchar(300),
  def53 varchar(300),
  def54 varchar(300),
  def55 varchar(300),
  def56 varchar(300),
  def57 varchar(300),
  def58 varchar(300),
  def59 varchar(300),
  def60 varchar(300),
  direction number(10),
  equipmentcode varchar(50),
  facard varchar(50),
  freecust varchar(50),
  globalbalance number(28,8),
  globalcrebit number(28,8),
  globalnotax_cre number(28,8),
  globalrate number(28,8),
  groupbalance number(28,8),
  groupcrebit number(28,8),
  groupnotax_cre number(28,8),
  grouprate number(28,8),
  innerorderno varchar(50),
  invoiceno varchar(50),
  local_taxprice number(28,8),
  nosubtax number(28,8),
  nosubtaxrate number(28,8),
  objtype number(10),
  opptaxflag char(1),
  ordercubasdoc varchar(50),
  outstoreno varchar(50),
  pausetransact char(1),
  payaccount varchar(50),
  pk_balatype varchar(50),
  pk_billtype varchar(50),
  pk_currtype varchar(50),
  pk_deptid varchar(50),
  pk_deptid_v varchar(50),
  pk_fiorg varchar(50),
  pk_fiorg_v varchar(50),
  pk_group varchar(50),
  pk_org varchar(50),
  pk_org_v varchar(50),
  pk_payterm varchar(50),
  pk_pcorg varchar(50),
  pk_pcorg_v varchar(50),
  pk_psndoc varchar(50),
  pk_ssitem varchar(50),
  pk_tradetype varchar(50),
  pk_tradetypeid varchar(50),
  postprice number(28,8),
  postpricenotax number(28,8),
  postquantity number(28,8),
  postunit varchar(50),
  productline varchar(50),
  project varchar(50),
  project_task varchar(50),
  pu_deptid varchar(50),
  pu_deptid_v varchar(50),
  pu_org varchar(50),
  pu_org_v varchar(50),
  pu_psndoc varchar(50),
  purchaseorder varchar(50),
  quantity_bal number(28,8),
  quantity_cr number(28,8),
  rate number(28,8),
  recaccount varchar(50),
  rowtype number(10),
  scomment varchar(300),
  sendcountryid varchar(50),
  sett_org varchar(50),
  sett_org_v varchar(50),
  settlecurr varchar(50),
  settlemoney number(28,8),
  src_billid varchar(50),
  src_billtype varchar(50),
  src_itemid varchar(50),
  src_tradetype varchar(50),
  subjcode varchar(50),
  supplier varchar(50),
  taxnum varchar(50),
  taxprice number(28,8),
  taxtype number(10),
  top_billid varchar(50),
  top_billtype varchar(50),
  top_changets char(19),
  top_itemid varchar(50),
  top_tradetype varchar(50),
  vatcode varchar(50),
  vendorvatcode varchar(50),
  dr number(10) default 0
);

-- SpecialDataUtil
CREATE TABLE IF NOT EXISTS tbm_leavereg (
  pk_psndoc varchar(50),
  leavebegindate char(10),
  leaveenddate char(10)
);

-- Settlement server stand-in (node settlement): bills, their lines and currencies
CREATE TABLE IF NOT EXISTS cmp_settlement (
  pk_settlement varchar(50) primary key,
  billcode varchar(50),
  pk_tradetype varchar(50),
  direction number(10),
  busistatus number(10),
  primal number(28,8),
  pk_ftsbill varchar(50)
);
CREATE TABLE IF NOT EXISTS cmp_detail (
  pk_detail varchar(50) primary key,
  pk_settlement varchar(50),
  direction number(10),
  settlestatus number(10),
  pk_currtype varchar(50),
  pay number(28,8),
  pay_last number(28,8),
  pk_account varchar(50),
  pk_oppaccount varchar(50),
  inneraccount char(1),
  settleuser varchar(50),
  settledate char(10)
);
CREATE TABLE IF NOT EXISTS bd_currtype (
  pk_currtype varchar(50) primary key,
  name varchar(100),
  currdigit number(10)
);
