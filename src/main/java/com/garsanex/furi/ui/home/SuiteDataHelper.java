/*
 * Answers count, title, subtitle and view type for SuitesAdapter from the Catalog given to
 * setData, each looked up by position in its suites list.
 */
package com.garsanex.furi.ui.home;

import com.garsanex.furi.R;
import com.garsanex.furi.model.Catalog;

public class SuiteDataHelper {

    private Catalog data;

    public SuiteDataHelper() {

    }

    public void setData(Catalog catalog) {
        data = catalog;
    }

    public String getSubtitle(int position) {
        return data.getSuites().get(position).getShortDescription();

    }
    public String getTitle(int position) {
        return data.getSuites().get(position).getName();
    }


    /**
     * Returns 0 before setData, so the adapter shows no rows until a catalog arrives.
     */
    public int getCount() {
        if (data != null) {
            return data.getSuites().size();
        }

        return 0;
    }


    public int getViewType(int position) {
       return R.layout.suite;
    }

}
