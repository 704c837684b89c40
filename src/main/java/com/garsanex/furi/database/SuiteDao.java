/*
 * Declares the Track-table operations on Purchase: observable reads of all rows or of one saleId,
 * a replacing insert, and an update matched on download id.
 */
package com.garsanex.furi.database;

import androidx.lifecycle.LiveData;

import com.garsanex.furi.model.Purchase;

import java.util.List;

/**
 * Every method reads or writes Purchase rows of the Track table.
 */
public interface SuiteDao {

    LiveData<List<Purchase>> getAllSuites();

    LiveData<Purchase> getSuiteById(String saleId);

    void insert(Purchase purchase);

    /**
     * Records a finished download: sets progress and the downloaded file on the row with that
     * download id.
     */
    void updateDownload(String downloadId, int progress, String path);
}
