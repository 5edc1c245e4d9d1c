/*
 * Keeps one ObjectBox BoxStore and one Box per entity type, and wraps them in save, query and
 * delete helpers for the rest of the app. Comic and book reading records are filtered by the user
 * id from CacheUtil and are upserted, so each comicId or bookId has one row per user. Search
 * history is deduplicated by keyword, and the music list is replaced as a whole while lyrics are
 * copied over from downloaded tracks with the same mid.
 */
package com.ixvolix.objectbox

import android.content.Context
import android.content.pm.ApplicationInfo

import com.ixvolix.bean.BookRecordBean
import com.ixvolix.bean.BookRecordBean_
import com.ixvolix.bean.ComicRecordBean
import com.ixvolix.bean.ComicRecordBean_
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.DownMusicBean_
import com.ixvolix.bean.HostBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.MyObjectBox
import com.ixvolix.bean.SearchHistoryBean
import com.ixvolix.bean.SearchHistoryBean_
import com.ixvolix.bean.WatchDramaBean
import com.ixvolix.utils.CacheUtil

import io.objectbox.Box
import io.objectbox.BoxStore

object ObjectBox {
    /**
     * Every box is assigned in init, so init must run before any other call; reaching a box
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var goodsSearchHistoryBox: Box<SearchHistoryBean>
    private lateinit var musicBox: Box<Music>
    private lateinit var downMusicBox: Box<DownMusicBean>
    private lateinit var watchDramaBeanBox: Box<WatchDramaBean>
    private lateinit var hostBeanBox: Box<HostBean>
    private lateinit var bookRecordBeanBox: Box<BookRecordBean>
    private lateinit var comicRecordBeanBox: Box<ComicRecordBean>

    lateinit var boxStore: BoxStore

    fun init(context: Context) {
        boxStore = MyObjectBox.builder()
            .androidContext(context)
            .build()
        // The object browser on port 8090 is started only when the app is built debuggable.
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            boxStore.startObjectBrowser(8090)
        }
        goodsSearchHistoryBox = boxStore.boxFor(SearchHistoryBean::class.java)
        musicBox = boxStore.boxFor(Music::class.java)
        downMusicBox = boxStore.boxFor(DownMusicBean::class.java)
        watchDramaBeanBox = boxStore.boxFor(WatchDramaBean::class.java)
        hostBeanBox = boxStore.boxFor(HostBean::class.java)
        bookRecordBeanBox = boxStore.boxFor(BookRecordBean::class.java)
        comicRecordBeanBox = boxStore.boxFor(ComicRecordBean::class.java)
    }
    @JvmStatic
    fun saveComicRecordn(comicRecordBean: ComicRecordBean){
        val old =queryComicRecord(comicRecordBean.comicId ?: "")
        if (old==null){
            comicRecordBeanBox.put(comicRecordBean)

        }else{
            old.comicChapterId=comicRecordBean.comicChapterId
            old.comicChapterPage=comicRecordBean.comicChapterPage
            old.comicChapterName=comicRecordBean.comicChapterName
            old.comicName=comicRecordBean.comicName
            old.comicPic=comicRecordBean.comicPic
            old.comicDesc=comicRecordBean.comicDesc

            comicRecordBeanBox.put(old)
        }
    }

    @JvmStatic
    fun queryComicRecord(comicId:String): ComicRecordBean? =comicRecordBeanBox.query(ComicRecordBean_.userId.equal(CacheUtil.getUserId() ?: "")).build().find().firstOrNull { it.comicId==comicId }

    @JvmStatic
    fun queryComicRecordList(): MutableList<ComicRecordBean> =comicRecordBeanBox.query(ComicRecordBean_.userId.equal(CacheUtil.getUserId() ?: "")).orderDesc(ComicRecordBean_.createTime).build().find()

    @JvmStatic
    fun deleteComicRecord(list:MutableList<ComicRecordBean>)=comicRecordBeanBox.remove(list)

    @JvmStatic
    fun saveBookRecordBean(bookRecordBean: BookRecordBean){
        val old =queryBookRecordBean(bookRecordBean.bookId ?: "")
        if (old==null){
            bookRecordBeanBox.put(bookRecordBean)

        }else{
            old.chartIndex=bookRecordBean.chartIndex
            old.paragraphIndex=bookRecordBean.paragraphIndex
            old.pagePos=bookRecordBean.pagePos
            old.bookPic=bookRecordBean.bookPic
            old.bookDesc=bookRecordBean.bookDesc
            old.bookName=bookRecordBean.bookName
            old.chapterName=bookRecordBean.chapterName
            old.createTime=bookRecordBean.createTime
            bookRecordBeanBox.put(old)
        }
    }

    @JvmStatic
    fun queryBookRecordBean(bookId:String): BookRecordBean? =bookRecordBeanBox.query(BookRecordBean_.userId.equal(CacheUtil.getUserId() ?: "")).build().find().firstOrNull { it.bookId==bookId }

    @JvmStatic
    fun queryBookRecordBeanList(): MutableList<BookRecordBean> =bookRecordBeanBox.query(BookRecordBean_.userId.equal(CacheUtil.getUserId() ?: "")).orderDesc(BookRecordBean_.createTime).build().find()

    @JvmStatic
    fun deleteBookRecordBean(list:MutableList<BookRecordBean>)=bookRecordBeanBox.remove(list)

    @JvmStatic
    fun saveOrUpdateHostBean(hostBean: HostBean) {
        hostBeanBox.put(hostBean)
    }

    @JvmStatic
    fun getHostList(): MutableList<HostBean> = hostBeanBox.query().build().find()

    @JvmStatic
    fun querySearchHistoryList(): MutableList<SearchHistoryBean> = goodsSearchHistoryBox.query().orderDesc(SearchHistoryBean_.createDateTime).build().find()

    @JvmStatic
    fun deleteSearchHistory(searchHistoryBean: SearchHistoryBean) = goodsSearchHistoryBox.remove(searchHistoryBean)

    @JvmStatic
    fun getWatchList(): MutableList<WatchDramaBean> = watchDramaBeanBox.query().build().find()

    @JvmStatic
    fun saveOrUpdateWatch(watchDramaBean: WatchDramaBean) {
        watchDramaBeanBox.put(watchDramaBean)
    }

    /**
     * Keywords are matched exactly by scanning all rows in memory. A repeated keyword only gets a
     * new createDateTime, so it moves to the top of querySearchHistoryList and is not stored
     * twice. A new bean is stored with whatever createDateTime the caller set.
     */
    fun addGoodsSearchHistory(historyBean: SearchHistoryBean) {
        val results = goodsSearchHistoryBox.query().build().find()
        val existingRecipe = results.firstOrNull { it.keyWord == historyBean.keyWord }
        if (existingRecipe == null) {
            goodsSearchHistoryBox.put(historyBean)
        } else {
            existingRecipe.createDateTime = System.currentTimeMillis()
            goodsSearchHistoryBox.put(existingRecipe)
        }
    }

    @JvmStatic
    fun cleanSearchHistory() = goodsSearchHistoryBox.removeAll()

    @JvmStatic
    fun queryMusicList(): MutableList<Music> = musicBox.query().build().find()

    @JvmStatic
    fun queryDownMusicList(): MutableList<DownMusicBean> = downMusicBox.query().build().find()

    @JvmStatic
    fun queryDownMusicListByDramaId(drawaId:String): MutableList<DownMusicBean> = downMusicBox.query(DownMusicBean_.albumId.equal(drawaId)).order(DownMusicBean_.trackNumber).build().find()

    @JvmStatic
    fun saveDownMusicList(musicList: DownMusicBean) {
        downMusicBox.put(musicList)
    }

    fun findDownMusicByMid(mid: String): DownMusicBean? {
        // Linear scan over every downloaded track; returns null when no mid matches.
        val musicList = queryDownMusicList()
        val music = musicList.find {
            it.mid==mid
        }
        return music
    }

    fun deleteDownMusic(downMusicBean: DownMusicBean) = downMusicBox.remove(downMusicBean)

    fun deleteDownMusicByList(downMusicBeans: MutableList<DownMusicBean>){
        downMusicBox.remove(downMusicBeans)
    }

    @JvmStatic
    fun saveMusicList(musicList: MutableList<Music>){
        musicBox.removeAll()
        val downMusicBeanList = queryDownMusicList()
        downMusicBeanList.forEach {
            val music = musicList.find { music -> music.mid==it.mid }
            music?.lyric=it.lyric
        }
        musicBox.put(musicList)
    }

    @JvmStatic
    fun updateMusic(music: Music){
       musicBox.put(music)
    }

    @JvmStatic
    fun cleanMusicList() = musicBox.removeAll()

}
