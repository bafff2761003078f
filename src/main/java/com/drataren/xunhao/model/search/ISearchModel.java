/*
 * Declares the search model: hot and similar tags are fetched remotely through parsed callbacks,
 * while search history lives locally under one preferences file and key as a single string joined
 * by the separator.
 */
package com.drataren.xunhao.model.search;

import com.drataren.xunhao.model.entity.search.HotTagSet;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;

public interface ISearchModel {

    void fetchHotTags(ParsedCallback<HotTagSet> callback);

    void fetchSimilarTags(String content, ParsedCallback<HotTagSet> callback);

    void addTag2Local(String tagName);

    void clearSearchHistory();

    ArrayList<String> getTagsFromLocal();

    String FILE_NAME_LOCAL_TAGS = "search";

    String KEY_LOCAL_TAGS = "tag_searched";

    String TAG_SEPARATOR = "@,@";

}
