package croma.cns.radiant_tech.croma_new_store.Adapter;

import android.app.Activity;

import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.List;

/**
 * Rows for the department picker. SelectdepartmentChecklist keeps a department's name in store_id;
 * the rows show it as the checklist picker shows its names.
 */
public class CustomAdapterNSODepartment extends CustomAdapterChecklist {

    public CustomAdapterNSODepartment(Activity activity, List<MenuName> chapterItems) {
        super(activity, chapterItems);
        for (MenuName m : chapterItems) {
            m.setStore_name(m.getStore_id());
        }
    }
}
