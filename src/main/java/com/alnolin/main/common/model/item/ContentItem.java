/*
 * Describes one content entry: an optional ContentType, a title resource id, an image and a
 * content body each given as a resource id or a path string, and an optional metadata string.
 * Rarer data sits in two helper objects built lazily: RootItemModel holds child items and an image
 * top offset, and CustomItemModel holds extra int or String resources and a VideoItem. Getters of
 * helper data return null, or 0 for the offset, until the matching setter has run. The setters
 * that return this let items be built and nested in one expression.
 */
package com.alnolin.main.common.model.item;

import com.alnolin.main.common.model.ContentType;

public class ContentItem {

    /**
     * Stays null under every constructor that takes no ContentType.
     */
    ContentType type;
    /**
     * Both helpers are null until a setter needs one.
     */
    RootItemModel rootItemModel;
    CustomItemModel customItemModel;

    // Text identificator
    int titleRes;
    // Identification code
    int imageRes;
    // Content identification
    int contentRes;
    String metadata;
    // For dynamic data
    String imageResPath;
    String contentResPath;

    public ContentItem() {
    }

    public ContentItem(ContentType type) {
        this.type = type;
    }

    public ContentItem(ContentType type, int titleRes, int imgRes) {
        this(type);
        this.titleRes = titleRes;
        this.imageRes = imgRes;
    }

    public ContentItem(ContentType type, int titleRes, String imgRes) {
        this(type);
        this.titleRes = titleRes;
        this.imageResPath = imgRes;
    }

    public ContentItem(ContentType type, int titleRes, int imgRes, String metadata) {
        this(type, titleRes, imgRes);
        this.metadata = metadata;

    }

    public ContentItem(ContentType type, int titleRes, int imgRes, int contentRes) {
        this(type, titleRes, imgRes);
        this.contentRes = contentRes;
    }

    public ContentItem(ContentType type, int titleRes, String imgRes, int contentRes) {
        this(type, titleRes, imgRes);
        this.contentRes = contentRes;
    }

    /**
     * Runs the untyped chain of four, three and two arguments, none of which sets type, so type is
     * assigned afterwards.
     */
    public ContentItem(ContentType type, int titleRes, int imgRes, int contentRes, String metadata) {
        this(titleRes, imgRes, contentRes, metadata);
        this.type = type;
    }

    public ContentItem(int titleRes, int imgRes, int contentRes, String metadata) {
        this(titleRes, imgRes, contentRes);
        this.metadata = metadata;
    }

    public ContentItem(int titleRes, int imgRes, int contentRes) {
        this(titleRes, imgRes);
        this.contentRes = contentRes;
    }

    /**
     * Path-only form: imageRes and contentRes stay 0, so only the path getters return data set
     * here.
     */
    public ContentItem(int titleRes, String imgRes, String contentRes) {
        this.titleRes = titleRes;
        this.imageResPath = imgRes;
        this.contentResPath = contentRes;

    }

    public ContentItem(int titleRes, String imgRes) {
        this.titleRes = titleRes;
        this.imageResPath = imgRes;
    }

    public ContentItem(int titleRes, String imgRes, int contentRes) {
        this.titleRes = titleRes;
        this.imageResPath = imgRes;
        this.contentRes = contentRes;
    }

    public ContentItem(int titleRes, int imgRes) {
        this.titleRes = titleRes;
        this.imageRes = imgRes;
    }

    /**
     * Creates the model only once, so setContentItems and setTopOffset share it; calling one after
     * the other keeps both values.
     */
    private void createRootModel() {
        if (rootItemModel == null) {
            rootItemModel = new RootItemModel();
        }
    }

    /**
     * Same lazy rule: both setExtraRes overloads and setVideoItem write into one CustomItemModel,
     * so the int array, String array and video item coexist.
     */
    private void createCustomModel() {
        if (customItemModel == null) {
            customItemModel = new CustomItemModel();
        }
    }

    /* Next block is just GETTERs and SETTERs */

    public ContentType getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public ContentItem[] getContentItems() {
        // Null, not an empty array, when setContentItems was never called.
        return rootItemModel == null ? null : rootItemModel.innerItems;
    }

    public ContentItem setContentItems(ContentItem[] contentItems) {
        createRootModel();
        rootItemModel.innerItems = contentItems;
        return this;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public float getTopOffset() {
        return rootItemModel == null ? 0.0f : rootItemModel.topOffset;
    }

    public void setTopOffset(float topOffset) {
        createRootModel();
        rootItemModel.topOffset = topOffset;
    }

    public int getContentRes() {
        return contentRes;
    }

    public void setContentRes(int contentRes) {
        this.contentRes = contentRes;
    }

    public int[] getExtraRes() {
        return customItemModel == null ? null : customItemModel.extraRes;
    }

    public String[] getExtraStringRes() {
        return customItemModel == null ? null : customItemModel.extraStringRes;
    }

    /**
     * A passed array is stored by reference, so later edits to it show through getExtraRes.
     */
    public ContentItem setExtraRes(int... extraRes) {
        createCustomModel();
        customItemModel.extraRes = extraRes;
        return this;
    }

    public ContentItem setExtraRes(String... extraRes) {
        createCustomModel();
        customItemModel.extraStringRes = extraRes;
        return this;
    }

    /**
     * Returns void, so unlike the other helper setters it cannot sit mid-chain.
     */
    public void setVideoItem(VideoItem item) {
        createCustomModel();
        customItemModel.videoItem = item;
    }

    public VideoItem getVideoItem() {
        return customItemModel == null ? null : customItemModel.videoItem;
    }

    public String getImageResPath() {
        return imageResPath;
    }

    public void setImageResPath(String imageResPath) {
        this.imageResPath = imageResPath;
    }

    public String getContentResPath() {
        return contentResPath;
    }

    public void setContentResPath(String contentResPath) {
        this.contentResPath = contentResPath;
    }
}
