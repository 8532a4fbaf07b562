/*
 * Room data-access interface whose reads return LiveData, so observers get the current list and
 * fresh results after each change to the queried table. Quote, tail and poem lists come newest
 * first by id. Inserts replace any row that clashes on a key instead of failing.
 */
package com.fenrevia.baobab.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenrevia.baobab.model.PoemsModel
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.model.TailsModel

@Dao
interface QuotesDao {

    @Query(value = "SELECT * FROM QuoteModelCls ORDER BY id DESC")
    fun getAll(): LiveData<List<QuoteModelCls>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavQuotes(quoteModelCls: QuoteModelCls)

    /**
     * Returns only rows flagged fav = 1, in no set order.
     */
    @Query(value = "SELECT * FROM QuoteModelCls where fav = 1 ")
    fun getFavQuotes(): LiveData<List<QuoteModelCls>>

    @Query(value = "SELECT * FROM TailsModel ORDER BY id DESC")
    fun getTails(): LiveData<List<TailsModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavTails(tailsModel: TailsModel)

    @Query(value = "SELECT * FROM TailsModel ORDER BY id DESC")
    fun getAllFavTails(): LiveData<List<TailsModel>>

    @Query(value = "SELECT * FROM PoemsModel ORDER BY id DESC")
    fun getPoems(): LiveData<List<PoemsModel>>

}
