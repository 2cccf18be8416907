/*
 * Describes the floating window's icon set as Gson reads it from dotted JSON keys. The seekbar
 * backgrounds for one to four steps, the seekbar thumb and the side header are single strings.
 * Every side tab, switch and state entry is a list of strings taken directly from a JSON array.
 * Getters hand back the stored references and setters keep the given ones, so a list passed in or
 * read out stays shared with the caller. FloatSkinBean covers most of the same elements with
 * separate normal and pressed fields instead of lists.
 */
package dev.imaster.mcpe.mcfloat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no declared constructor, so the implicit no-argument one is used, and every field whose key
 * is missing from the JSON stays null.
 */
public class FloatIconsBean {

    /**
     * 1格拖珠背景图
     */
    @SerializedName("float.seekbar.1step")
    private String seekbar1Step;

    /**
     * 2格拖珠背景图
     */
    @SerializedName("float.seekbar.2step")
    private String seekbar2Step;

    /**
     * 3格拖珠背景图
     */
    @SerializedName("float.seekbar.3step")
    private String seekbar3Step;

    /**
     * 4格拖珠背景图
     */
    @SerializedName("float.seekbar.4step")
    private String seekbar4Step;

    /**
     * 拖珠
     */
    @SerializedName("seekbar.thumb")
    private String seekbarThumb;

    /**
     * 左侧tab上的头部
     */
    @SerializedName("side.header")
    private String sideHeader;

    /**
     * 玩家中心
     */
    @SerializedName("side.player")
    private List<String> sidePlayerSelector;

    /**
     * 游戏选项
     */
    @SerializedName("side.game")
    private List<String> sideGameSelector;

    /**
     * 物品选项
     */
    @SerializedName("side.thing")
    private List<String> sideThingSelector;

    /**
     * 附魔选项
     */
    @SerializedName("side.enchant")
    private List<String> sideEnchantSelector;

    /**
     * 药水选择
     */
    @SerializedName("side.portion")
    private List<String> sidePortionSelector;

    /**
     * 方块选择
     */
    @SerializedName("side.bd")
    private List<String> sideBdSelector;

    /**
     * 生物选择
     */
    @SerializedName("side.biological")
    private List<String> sideBiologicalSelector;

    /**
     * 好友选择
     */
    @SerializedName("side.friend")
    private List<String> sideFriendSelector;

    /**
     * GO选择
     */
    @SerializedName("side.go")
    private List<String> sideGoSelector;

    /**
     * MC屏幕
     */
    @SerializedName("side.screen")
    private List<String> sideScreenSelector;

    /**
     * 备份与恢复
     */
    @SerializedName("side.backup")
    private List<String> sideBackupSelector;

    /**
     * 根据后面true和false显示两种状态的开关展示
     */
    @SerializedName("switch.state")
    private List<String> switchStateSelector;

    /**
     * 凝视状态
     */
    @SerializedName("state.dun")
    private List<String> stateDunSelector;

    /**
     * 飞行状态
     */
    @SerializedName("state.hammer")
    private List<String> stateHammerSelector;

    /**
     * 点击的条目选择器
     */
    @SerializedName("side.selection")
    private List<String> sideSelectionSelector;

    /**
     * The four step getters are independent; nothing here maps a step count to a getter, so
     * callers choose among seekbar1Step to seekbar4Step themselves.
     */
    public String getSeekbar1Step() {
        return seekbar1Step;
    }

    public void setSeekbar1Step(String seekbar1Step) {
        this.seekbar1Step = seekbar1Step;
    }

    public String getSeekbar2Step() {
        return seekbar2Step;
    }

    public void setSeekbar2Step(String seekbar2Step) {
        this.seekbar2Step = seekbar2Step;
    }

    public String getSeekbar3Step() {
        return seekbar3Step;
    }

    public void setSeekbar3Step(String seekbar3Step) {
        this.seekbar3Step = seekbar3Step;
    }

    public String getSeekbar4Step() {
        return seekbar4Step;
    }

    public void setSeekbar4Step(String seekbar4Step) {
        this.seekbar4Step = seekbar4Step;
    }

    /**
     * Uses the same JSON key, side.header, as the sideHeader field in FloatSkinBean.
     */
    public String getSideHeader() {
        return sideHeader;
    }

    public void setSideHeader(String sideHeader) {
        this.sideHeader = sideHeader;
    }

    /**
     * Mapped from seekbar.thumb, a key without the float prefix that the seekbar step keys carry.
     */
    public String getSeekbarThumb() {
        return seekbarThumb;
    }

    public void setSeekbarThumb(String seekbarThumb) {
        this.seekbarThumb = seekbarThumb;
    }

    /**
     * Mapped from side.selection; unlike the other side lists, it has no matching normal and
     * pressed pair in FloatSkinBean.
     */
    public List<String> getSideSelectionSelector() {
        return sideSelectionSelector;
    }

    public void setSideSelectionSelector(List<String> sideSelectionSelector) {
        this.sideSelectionSelector = sideSelectionSelector;
    }

    /**
     * Each selector list, this one included, is returned as stored. The class neither checks the
     * list size nor defines which index is which state, so a list shorter than a caller expects
     * must be handled by that caller.
     */
    public List<String> getSidePlayerSelector() {
        return sidePlayerSelector;
    }

    public void setSidePlayerSelector(List<String> sidePlayerSelector) {
        this.sidePlayerSelector = sidePlayerSelector;
    }

    public List<String> getSideGameSelector() {
        return sideGameSelector;
    }

    public void setSideGameSelector(List<String> sideGameSelector) {
        this.sideGameSelector = sideGameSelector;
    }

    public List<String> getSideThingSelector() {
        return sideThingSelector;
    }

    public void setSideThingSelector(List<String> sideThingSelector) {
        this.sideThingSelector = sideThingSelector;
    }

    public List<String> getSideEnchantSelector() {
        return sideEnchantSelector;
    }

    public void setSideEnchantSelector(List<String> sideEnchantSelector) {
        this.sideEnchantSelector = sideEnchantSelector;
    }

    public List<String> getSidePortionSelector() {
        return sidePortionSelector;
    }

    public void setSidePortionSelector(List<String> sidePortionSelector) {
        this.sidePortionSelector = sidePortionSelector;
    }

    public List<String> getSideBdSelector() {
        return sideBdSelector;
    }

    public void setSideBdSelector(List<String> sideBdSelector) {
        this.sideBdSelector = sideBdSelector;
    }

    public List<String> getSideBiologicalSelector() {
        return sideBiologicalSelector;
    }

    public void setSideBiologicalSelector(List<String> sideBiologicalSelector) {
        this.sideBiologicalSelector = sideBiologicalSelector;
    }

    public List<String> getSideFriendSelector() {
        return sideFriendSelector;
    }

    public void setSideFriendSelector(List<String> sideFriendSelector) {
        this.sideFriendSelector = sideFriendSelector;
    }

    public List<String> getSideGoSelector() {
        return sideGoSelector;
    }

    public void setSideGoSelector(List<String> sideGoSelector) {
        this.sideGoSelector = sideGoSelector;
    }

    public List<String> getSideScreenSelector() {
        return sideScreenSelector;
    }

    public void setSideScreenSelector(List<String> sideScreenSelector) {
        this.sideScreenSelector = sideScreenSelector;
    }

    public List<String> getSideBackupSelector() {
        return sideBackupSelector;
    }

    public void setSideBackupSelector(List<String> sideBackupSelector) {
        this.sideBackupSelector = sideBackupSelector;
    }

    /**
     * Mapped from switch.state; the JSON array order is kept as it is, so any mapping from on/off
     * to an index belongs to the code that reads the list.
     */
    public List<String> getSwitchStateSelector() {
        return switchStateSelector;
    }

    public void setSwitchStateSelector(List<String> switchStateSelector) {
        this.switchStateSelector = switchStateSelector;
    }

    /**
     * The state.dun and state.hammer lists follow the same rules as the side lists: null when the
     * key is absent, and held by reference.
     */
    public List<String> getStateDunSelector() {
        return stateDunSelector;
    }

    public void setStateDunSelector(List<String> stateDunSelector) {
        this.stateDunSelector = stateDunSelector;
    }

    public List<String> getStateHammerSelector() {
        return stateHammerSelector;
    }

    /**
     * Replaces the reference without copying; passing null makes the matching getter return null.
     */
    public void setStateHammerSelector(List<String> stateHammerSelector) {
        this.stateHammerSelector = stateHammerSelector;
    }
}
