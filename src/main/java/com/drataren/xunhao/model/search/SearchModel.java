/*
 * Implements search with HTTP posts plus a history string kept in shared preferences. History is
 * one string, newest tag first, with every entry followed by the separator. addTag2Local writes
 * that string, getTagsFromLocal splits it back into a list, and clearSearchHistory empties the
 * whole preferences file.
 */
package com.drataren.xunhao.model.search;

import com.drataren.xunhao.model.entity.search.HotTagSet;
import com.drataren.xunhao.util.SharepreferenceUtil;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchModel implements ISearchModel {
    @Override
    public void fetchHotTags(ParsedCallback<HotTagSet> callback) {
        HttpUtil.post("http://api.shop.example/1/search/hotKeyword.html", callback);
    }

    @Override
    public void fetchSimilarTags(String content, ParsedCallback<HotTagSet> callback) {
        HttpUtil.post("http://api.shop.example/1/search.html", callback, new NetParams("keyword", content));
    }

    @Override
    public void addTag2Local(String tagName) {
        // A leading separator lets whole entries match ("ab" must not match "abc").
        String originTag = TAG_SEPARATOR + SharepreferenceUtil.getString(KEY_LOCAL_TAGS, FILE_NAME_LOCAL_TAGS);
        // A new tag is put in front of the separator-led string, so every entry ends with a
        // separator; e.g. stored "b@,@" plus "a" becomes "a@,@b@,@".
        if (!originTag.contains(TAG_SEPARATOR + tagName + TAG_SEPARATOR)) {
            SharepreferenceUtil.putString(KEY_LOCAL_TAGS, tagName + originTag, FILE_NAME_LOCAL_TAGS);
        } else {
            // A tag already stored is cut out and moved to the front, so it appears once; e.g.
            // stored "a@,@b@,@" plus "b" becomes "b@,@a@,@".
            SharepreferenceUtil.putString(KEY_LOCAL_TAGS, tagName + originTag.replace(TAG_SEPARATOR + tagName + TAG_SEPARATOR, TAG_SEPARATOR), FILE_NAME_LOCAL_TAGS);
        }
    }

    @Override
    public void clearSearchHistory() {
        SharepreferenceUtil.clear(FILE_NAME_LOCAL_TAGS);
    }

    @Override
    public ArrayList<String> getTagsFromLocal() {
        ArrayList<String> tagsList = null;
        String originTags = SharepreferenceUtil.getString(KEY_LOCAL_TAGS, FILE_NAME_LOCAL_TAGS);
        // Returns null rather than an empty list when nothing is stored or no separator is
        // present. String.split drops the trailing empty piece after the last separator, so
        // "a@,@b@,@" yields [a, b].
        if (originTags != null && originTags.contains(TAG_SEPARATOR)) {
            String[] tags = originTags.split(TAG_SEPARATOR);
            tagsList = new ArrayList<>();
            tagsList.addAll(Arrays.asList(tags));
        }

        return tagsList;
    }

}
