// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a title that tells where its text stands,
// so that an indicator can wrap the text rather than the whole title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
