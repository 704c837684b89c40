/*
 * Declares the Pool-table operations on Catalog: a replacing insert, plus one-id and all-row
 * lookups returned as LiveData.
 */
package com.garsanex.furi.database;

import androidx.lifecycle.LiveData;

import com.garsanex.furi.model.Catalog;

import java.util.List;

/**
 * Every method reads or writes Catalog values in the Pool table.
 */
public interface PoolDao {

    void insert(Catalog catalog);

    LiveData<Catalog> getPoolById(String id);

    LiveData<List<Catalog>> getAllPools();
}
