/*
 * Builds the database schema for seven entity types and returns a BoxStoreBuilder that holds both
 * that schema and each entity's metadata object. builder() first calls getModel(), which sets the
 * model-wide last entity, index and relation ids. getModel() then runs one buildEntity method per
 * entity on a shared ModelBuilder and serializes the result to bytes, and only after that are the
 * seven __INSTANCE objects registered. Each buildEntity method opens an entity, declares its
 * properties with a name, a type code, an id pair and optional flags, and closes it with
 * entityDone(), so the calls for two entities must not interleave. The ids here have to agree with
 * the matching metadata classes, as SearchHistoryBean_ and WatchDramaBean_ show by repeating
 * entity ids 3 and 4 and the same property ids.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * The returned builder is not yet built; callers finish configuring it and build the store
     * themselves.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs as the constructor argument, so the schema bytes are complete before any
        // entity metadata is registered.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each __INSTANCE supplies the entity class, property list, id getter and cursor factory,
        // as SearchHistoryBean_ and WatchDramaBean_ show for their entities.
        builder.entity(BookRecordBean_.__INSTANCE);
        builder.entity(ComicRecordBean_.__INSTANCE);
        builder.entity(DownMusicBean_.__INSTANCE);
        builder.entity(HostBean_.__INSTANCE);
        builder.entity(Music_.__INSTANCE);
        builder.entity(SearchHistoryBean_.__INSTANCE);
        builder.entity(WatchDramaBean_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair matches ComicRecordBean's entity id, and 8 is the highest of the entity numbers
        // used below (6, 8, 1, 5, 2, 3, 4).
        modelBuilder.lastEntityId(8, 6234817997904793425L);
        modelBuilder.lastIndexId(8, 7119032557387422200L);
        // None of the seven entities declares a relation, so the relation counter is left at zero.
        modelBuilder.lastRelationId(0, 0L);

        // BookRecordBean
        buildEntityBookRecordBean(modelBuilder);
        // ComicRecordBean
        buildEntityComicRecordBean(modelBuilder);
        // DownMusicBean
        buildEntityDownMusicBean(modelBuilder);
        // HostBean
        buildEntityHostBean(modelBuilder);
        // Music
        buildEntityMusic(modelBuilder);
        // SearchHistoryBean
        buildEntitySearchHistoryBean(modelBuilder);
        // WatchDramaBean
        buildEntityWatchDramaBean(modelBuilder);

        // Serializes everything declared on modelBuilder, so all buildEntity calls have to happen
        // before this.
        return modelBuilder.build();
    }

    /**
     * Property ids are fixed per property, not per position: chapter has id 4 and pagePos id 5,
     * though both are declared after bookName with id 6.
     */
    private static void buildEntityBookRecordBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BookRecordBean");
        // lastPropertyId repeats the pair given to chartIndex, id 12, the highest property id in
        // this entity; the other entities follow the same rule, e.g. 10 for ComicRecordBean's
        // createTime.
        entityBuilder.id(6, 5529244049757285539L).lastPropertyId(12, 1893330275035705469L);
        // flags(1) appears on exactly one property per entity, the one the metadata classes build
        // with the id flag set; its type code 6 is the one used for every property
        // SearchHistoryBean_ and WatchDramaBean_ declare as long or Long.
        entityBuilder.property("id", 6).id(1, 5199207153871298309L).flags(1);
        // Type code 9 goes with every property that SearchHistoryBean_ and WatchDramaBean_ declare
        // as String.
        entityBuilder.property("userId", 9).id(2, 1724549630390910910L);
        entityBuilder.property("bookId", 9).id(3, 8989991785791497051L);
        entityBuilder.property("bookName", 9).id(6, 1642999846258044356L);
        entityBuilder.property("bookDesc", 9).id(7, 7702949772257654248L);
        entityBuilder.property("bookPic", 9).id(8, 7129220077481624708L);
        entityBuilder.property("chapterName", 9).id(9, 9064610850030898240L);
        entityBuilder.property("chapter", 5).id(4, 3560857990721637124L);
        entityBuilder.property("paragraphIndex", 5).id(11, 190049382704898986L);
        entityBuilder.property("chartIndex", 5).id(12, 1893330275035705469L);
        entityBuilder.property("pagePos", 5).id(5, 6140476684059463219L);
        entityBuilder.property("createTime", 6).id(10, 1628744007975716351L);
        entityBuilder.entityDone();
    }

    /**
     * The entity id 8 here is the one lastEntityId points to in getModel().
     */
    private static void buildEntityComicRecordBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ComicRecordBean");
        entityBuilder.id(8, 6234817997904793425L).lastPropertyId(10, 7121798917190831574L);
        entityBuilder.property("id", 6).id(1, 4186221435229778286L).flags(1);
        entityBuilder.property("comicId", 9).id(2, 1313660576324245875L);
        entityBuilder.property("comicName", 9).id(5, 1483175514433016710L);
        entityBuilder.property("comicDesc", 9).id(6, 7233907707935471060L);
        entityBuilder.property("comicPic", 9).id(7, 6570559185525135639L);
        entityBuilder.property("userId", 9).id(8, 5895149421606915599L);
        entityBuilder.property("comicChapterId", 9).id(3, 5525852125405828806L);
        entityBuilder.property("comicChapterName", 9).id(9, 3129155919684377277L);
        entityBuilder.property("comicChapterPage", 5).id(4, 1210929898915877290L);
        entityBuilder.property("createTime", 6).id(10, 7121798917190831574L);
        entityBuilder.entityDone();
    }

    /**
     * The primary key need not be property 1: here type takes id 1 and id takes 2.
     */
    private static void buildEntityDownMusicBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownMusicBean");
        entityBuilder.id(1, 2673575396595523977L).lastPropertyId(33, 3513265364802807335L);
        entityBuilder.property("type", 9).id(1, 3597025362266912801L);
        entityBuilder.property("id", 6).id(2, 6926256082472002584L).flags(1);
        // flags(2080) appears only together with indexId, here and on Music.mid and
        // WatchDramaBean.dramaSeriesId, and each of these indexes gets its own index id (1, 2 and
        // 4).
        entityBuilder.property("mid", 9).id(3, 1906989553084481272L).flags(2080).indexId(1, 1764543055925297337L);
        entityBuilder.property("userId", 9).id(4, 2379043749312015570L);
        entityBuilder.property("title", 9).id(5, 3396746176683566591L);
        entityBuilder.property("artist", 9).id(6, 7965798769317938214L);
        entityBuilder.property("album", 9).id(7, 2808366972272458539L);
        entityBuilder.property("artistId", 9).id(8, 3080483746443057817L);
        entityBuilder.property("albumId", 9).id(9, 2730247728440976142L);
        entityBuilder.property("trackNumber", 5).id(10, 9021959662492581715L);
        entityBuilder.property("duration", 6).id(11, 8578059049790964785L);
        entityBuilder.property("isLove", 1).id(12, 4876993816201690576L);
        entityBuilder.property("isOnline", 1).id(13, 4528184503582540137L);
        entityBuilder.property("uri", 9).id(14, 2062049841601163896L);
        entityBuilder.property("lyric", 9).id(15, 4007964298279561084L);
        entityBuilder.property("coverUri", 9).id(16, 7180697357192423846L);
        entityBuilder.property("coverBig", 9).id(17, 518039609581029590L);
        entityBuilder.property("coverSmall", 9).id(18, 3491593687337928628L);
        entityBuilder.property("fileName", 9).id(19, 7870885348527565031L);
        entityBuilder.property("fileSize", 6).id(20, 707052524520930756L);
        entityBuilder.property("year", 9).id(21, 2313587410488791217L);
        entityBuilder.property("date", 6).id(22, 8441105766102788350L);
        entityBuilder.property("isCp", 1).id(23, 8280669113818204709L);
        entityBuilder.property("isDl", 1).id(24, 2138097103195041189L);
        entityBuilder.property("collectId", 9).id(25, 4031586712894777306L);
        entityBuilder.property("quality", 5).id(26, 3480103384210070426L);
        entityBuilder.property("listenPermission", 5).id(27, 871199843966303401L);
        // downStatus is the only property this entity has beyond Music's list; it takes id 28, so
        // every later property here is one higher than in Music (hasMv 33 against 32).
        entityBuilder.property("downStatus", 5).id(28, 1813377023120914970L);
        entityBuilder.property("isAllowPlay", 1).id(29, 5818921436898998745L);
        entityBuilder.property("hq", 1).id(30, 2875189381432545436L);
        entityBuilder.property("sq", 1).id(31, 8167547781855108410L);
        entityBuilder.property("high", 1).id(32, 4923586113758367223L);
        entityBuilder.property("hasMv", 5).id(33, 3513265364802807335L);
        entityBuilder.entityDone();
    }

    /**
     * Three properties only; lastPropertyId(3) matches wsBaseUrl.
     */
    private static void buildEntityHostBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HostBean");
        entityBuilder.id(5, 8815629519246399196L).lastPropertyId(3, 1295397540213277850L);
        entityBuilder.property("id", 6).id(1, 3254481038969458577L).flags(1);
        entityBuilder.property("httpBaseUrl", 9).id(2, 7219634627102537698L);
        entityBuilder.property("wsBaseUrl", 9).id(3, 1295397540213277850L);
        entityBuilder.entityDone();
    }

    /**
     * Declares the same property names as DownMusicBean minus downStatus, but with its own entity
     * id 2 and different 64-bit values in every id pair.
     */
    private static void buildEntityMusic(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Music");
        entityBuilder.id(2, 414687622067444860L).lastPropertyId(32, 4433619149176798474L);
        entityBuilder.property("type", 9).id(1, 8504979978835067250L);
        entityBuilder.property("id", 6).id(2, 1031853812492778718L).flags(1);
        entityBuilder.property("mid", 9).id(3, 4161827493983929755L).flags(2080).indexId(2, 5466588152516468116L);
        entityBuilder.property("userId", 9).id(4, 7192035391228268753L);
        entityBuilder.property("title", 9).id(5, 6944947294901710013L);
        entityBuilder.property("artist", 9).id(6, 6822231826781848351L);
        entityBuilder.property("album", 9).id(7, 4383813875160141590L);
        entityBuilder.property("artistId", 9).id(8, 5741439411371722176L);
        entityBuilder.property("albumId", 9).id(9, 2132538841842846059L);
        entityBuilder.property("trackNumber", 5).id(10, 3595795526019598170L);
        entityBuilder.property("duration", 6).id(11, 6270608391380307235L);
        entityBuilder.property("isLove", 1).id(12, 3987551893801093495L);
        entityBuilder.property("isOnline", 1).id(13, 8543100610965083081L);
        entityBuilder.property("uri", 9).id(14, 411706855622175995L);
        entityBuilder.property("lyric", 9).id(15, 8066264190911047319L);
        entityBuilder.property("coverUri", 9).id(16, 3234357642396919189L);
        entityBuilder.property("coverBig", 9).id(17, 8942364457116604685L);
        entityBuilder.property("coverSmall", 9).id(18, 8063004671636537326L);
        entityBuilder.property("fileName", 9).id(19, 7497801616878514568L);
        entityBuilder.property("fileSize", 6).id(20, 8711670595575942465L);
        entityBuilder.property("year", 9).id(21, 4644560572433929271L);
        entityBuilder.property("date", 6).id(22, 1099358683074839624L);
        entityBuilder.property("isCp", 1).id(23, 727251470179715856L);
        entityBuilder.property("isDl", 1).id(24, 8897328273067417272L);
        entityBuilder.property("collectId", 9).id(25, 3143747400967790649L);
        entityBuilder.property("quality", 5).id(26, 5976133593305687002L);
        entityBuilder.property("listenPermission", 5).id(27, 2256495521842400459L);
        entityBuilder.property("isAllowPlay", 1).id(28, 2334110197633291311L);
        entityBuilder.property("hq", 1).id(29, 1828715129379782320L);
        entityBuilder.property("sq", 1).id(30, 6690685727463819518L);
        entityBuilder.property("high", 1).id(31, 2950489618561995534L);
        entityBuilder.property("hasMv", 5).id(32, 4433619149176798474L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 3 and property ids 1 to 4 match SearchHistoryBean_.__ENTITY_ID and the third
     * argument of its Property fields.
     */
    private static void buildEntitySearchHistoryBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchHistoryBean");
        entityBuilder.id(3, 8818693753558036393L).lastPropertyId(4, 4912085885010775791L);
        // The key property is called tabId rather than id; SearchHistoryBean_ and its cursor use
        // the same name.
        entityBuilder.property("tabId", 6).id(1, 6147897922298772060L).flags(1);
        entityBuilder.property("keyWord", 9).id(2, 3971620141084689072L);
        entityBuilder.property("type", 9).id(3, 8858300143428902862L);
        entityBuilder.property("createDateTime", 6).id(4, 4912085885010775791L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 4 and the property ids match WatchDramaBean_, including name with id 6 declared
     * before currentPlayTime with id 5.
     */
    private static void buildEntityWatchDramaBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WatchDramaBean");
        entityBuilder.id(4, 7683643376107471167L).lastPropertyId(7, 2007789069656528589L);
        entityBuilder.property("id", 6).id(1, 8526484858889024490L).flags(1);
        entityBuilder.property("dramaId", 9).id(2, 8140508265950604446L);
        entityBuilder.property("userId", 9).id(3, 3572204401498216707L);
        entityBuilder.property("dramaSeriesId", 9).id(4, 5286064724397988990L).flags(2080).indexId(4, 7659806438338989176L);
        entityBuilder.property("name", 9).id(6, 7228156939838532803L);
        // flags(2) is set only on currentPlayTime and totalTime, the two properties
        // WatchDramaBean_ declares as Long, which WatchDramaBeanCursor writes only when non-null.
        entityBuilder.property("currentPlayTime", 6).id(5, 2762813433792600321L).flags(2);
        entityBuilder.property("totalTime", 6).id(7, 2007789069656528589L).flags(2);
        entityBuilder.entityDone();
    }
}
