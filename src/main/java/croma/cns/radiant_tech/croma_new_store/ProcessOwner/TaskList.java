package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

public class TaskList extends ActivitySummary { // the questions still to do: pending or unanswered

    @Override
    protected boolean keep(MenuName question) {
        return question.getAnswer().equals("pending") || question.getAnswer().equals("");
    }
}
