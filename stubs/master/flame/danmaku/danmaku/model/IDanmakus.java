// Stand-in for DanmakuFlameMaster (not served by any registry): a collection of danmaku items.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    void addItem(BaseDanmaku item);

    BaseDanmaku get(int index);

    int size();

    void clear();
}
