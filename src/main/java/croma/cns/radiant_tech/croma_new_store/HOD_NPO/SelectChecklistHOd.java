package croma.cns.radiant_tech.croma_new_store.HOD_NPO;

import android.content.Intent;

import croma.cns.radiant_tech.croma_new_store.NSO_Manager.SelectChecklistNso;
import croma.cns.radiant_tech.croma_new_store.Process_Owner_Manager.GetStores_Process_Owner_Manager;

public class SelectChecklistHOd extends SelectChecklistNso { // the NSO manager's checklist picker, opened from the HOD's store list

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), GetStores_Process_Owner_Manager.class));
        finish();
    }
}
