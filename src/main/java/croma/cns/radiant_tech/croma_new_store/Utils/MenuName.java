/*
 * Carries the values of one list row between screens and adapters. It is a plain mutable object of
 * String fields, two Integer fields and one boolean, each with its own getter and setter. No
 * accessor validates, converts or derives anything, so a getter returns exactly what its setter
 * last stored, or the default: null for the object fields and false for isChecked. The stores
 * screen fills only store_id, store_name, p_hoto, it_hoto, store_opening_date and img, and leaves
 * the rest null.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

public class MenuName {

    /**
     * These are six independent strings; img2, img3 and img4 have their own accessors and are not
     * derived from img.
     */
    String id, name, img, img2, img3, img4;
    String oc;
    String og;
    String overall;
    String question;
    String question_no;

    /**
     * These date values are kept as whatever text the setter receives, with no parsing or format
     * check.
     */
    String p_hoto;
    String it_hoto;
    String store_opening_date;

    String nso_response;
    String nso_comment;
    /**
     * Filled from the site_id and site_name keys of each element in the stores response.
     */
    String store_id;
    String store_name;

    String dob;
    String doj;
    String store_manager;
    String cluster_manager;
    String date_of_observation;
    String observed_by;
    /**
     * These six strings are declared together, but none is computed from another.
     */
    String chkList, done, pending, n_a, yes_no, no_ans;

    String answer;
    String scale;
    String email_noti;
    String sms_noti;

    String cat_id;
    String status, comment, details, type;
    /**
     * qnt is text and independent of the Integer quntity below; setting one leaves the other
     * unchanged.
     */
    String qnt;
    /**
     * Boxed Integers start null, so assigning getPrice() or getQuntity() to an int before the
     * setter runs throws NullPointerException during unboxing.
     */
    Integer quntity, price;
    String emp_name, emp_id;

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Reads the primitive isChecked declared below. It defaults to false, so a new object reports
     * unchecked.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setisChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * A primitive boolean, so it is false until setisChecked is called, unlike the String fields,
     * which start null.
     */
    boolean isChecked;
    String wg;
    String wu;
    String we;
    String ws;
    String wt;
    String g;
    String u;
    String e;
    String s;
    String t;
    String ans_id;
    /**
     * h_price is a String and is separate from the Integer price field; neither updates the other.
     */
    String h_price;

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDob() {
        return dob;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getDoj() {
        return doj;
    }

    public void setStore_manager(String store_manager) {
        this.store_manager = store_manager;
    }

    public String getStore_manager() {
        return store_manager;
    }

    public void setCluster_manager(String cluster_manager) {
        this.cluster_manager = cluster_manager;
    }

    public String getCluster_manager() {
        return cluster_manager;
    }

    public void setDate_of_observation(String date_of_observation) {
        this.date_of_observation = date_of_observation;
    }

    public String getDate_of_observation() {
        return date_of_observation;
    }

    public void setObserved_by(String observed_by) {
        this.observed_by = observed_by;
    }

    public String getObserved_by() {
        return observed_by;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * id is separate from store_id, emp_id, cat_id and ans_id; each keeps its own value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setSms_noti(String sms_noti) {
        this.sms_noti = sms_noti;
    }

    public String getSms_noti() {
        return sms_noti;
    }

    /**
     * bindGetStores stores the image key of each response element here.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setEmail_noti(String email_noti) {
        this.email_noti = email_noti;
    }

    public String getEmail_noti() {
        return email_noti;
    }

    public void setH_price(String h_price) {
        this.h_price = h_price;
    }

    public String getH_price() {
        return h_price;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setQnt(String qnt) {
        this.qnt = qnt;
    }

    public String getQnt() {
        return qnt;
    }

    /**
     * Accepts null, which getPrice then returns unchanged.
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * Accepts null as well, so getQuntity can return null.
     */
    public void setQuntity(Integer quntity) {
        this.quntity = quntity;
    }

    public Integer getQuntity() {
        return quntity;
    }

    /**
     * name is separate from store_name; the stores screen sets only store_name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getG() {
        return g;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getU() {
        return u;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getE() {
        return e;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getS() {
        return s;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getT() {
        return t;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getOverall() {
        return overall;
    }

    public void setAns_id(String ans_id) {
        this.ans_id = ans_id;
    }

    public String getAns_id() {
        return ans_id;
    }

    public void setWg(String wg) {
        this.wg = wg;
    }

    public String getWg() {
        return wg;
    }

    public void setWu(String wu) {
        this.wu = wu;
    }

    public String getWu() {
        return wu;
    }

    public void setWe(String we) {
        this.we = we;
    }

    public String getWe() {
        return we;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    public String getWs() {
        return ws;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public String getWt() {
        return wt;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setYes_no(String yes_no) {
        this.yes_no = yes_no;
    }

    public String getYes_no() {
        return yes_no;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getScale() {
        return scale;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public String getOc() {
        return oc;
    }

    public void setOg(String og) {
        this.og = og;
    }

    public String getOg() {
        return og;
    }

    /**
     * bindGetStores fills this from project_hoto_date.
     */
    public void setP_hoto(String p_hoto) {
        this.p_hoto = p_hoto;
    }

    public String getP_hoto() {
        return p_hoto;
    }

    /**
     * bindGetStores fills this from it_hoto_date.
     */
    public void setIt_hoto(String it_hoto) {
        this.it_hoto = it_hoto;
    }

    public String getIt_hoto() {
        return it_hoto;
    }

    /**
     * bindGetStores fills this from the store_opening_date key of the same name.
     */
    public void setStore_opening_date(String store_opening_date) {
        this.store_opening_date = store_opening_date;
    }

    public String getStore_opening_date() {
        return store_opening_date;
    }

    public void setNso_response(String nso_response) {
        this.nso_response = nso_response;
    }

    public String getNso_response() {
        return nso_response;
    }

    public void setNso_comment(String nso_comment) {
        this.nso_comment = nso_comment;
    }

    public String getNso_comment() {
        return nso_comment;
    }

    public void setChkList(String chkList) {
        this.chkList = chkList;
    }

    public String getChkList() {
        return chkList;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getDone() {
        return done;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getPending() {
        return pending;
    }

    public void setN_a(String n_a) {
        this.n_a = n_a;
    }

    public String getN_a() {
        return n_a;
    }

    public void setNo_ans(String no_ans) {
        this.no_ans = no_ans;
    }

    public String getNo_ans() {
        return no_ans;
    }

    /**
     * img2 through img4 are set and read independently of img, and bindGetStores leaves them null.
     */
    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public String getImg4() {
        return img4;
    }

}
