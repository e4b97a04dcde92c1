// Stand-in for MagicIndicator (hackware1993, JitPack only): the mark under the selected tab; the
// navigator tells it where the selected title is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    void onTitleBoundsChanged(int left, int right, int contentLeft, int contentRight);
}
