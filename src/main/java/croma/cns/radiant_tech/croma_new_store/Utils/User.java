/*
 * Holds one user's fields as plain strings, each with a setter and getter that do no checks, so
 * any field that was never set reads back as null.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

public class User { // the signed-in user, as DatabaseHelper keeps it

    /**
     * The fields are package-private, so classes in the Utils package can read them without going
     * through the accessors.
     */
    String uid, tableId, name, address, mobile, password, district, created;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }
}
