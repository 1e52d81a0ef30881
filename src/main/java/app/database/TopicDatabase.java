/*
 * Serves topic trees, code examples, languages, locales and text search from one SQLite file,
 * opened through getDatabase on first use and then kept open. Most queries build SQL by string
 * concatenation from global AppConfig state: the language id is AppConfig.currentId minus offset
 * plus one, and the locale code picks which topic_<locale> title columns are read. Callers set
 * parentTopicId or topicId before calling getTopics or getExample. getTopics and querySearch share
 * readTopic and readTitles to turn rows into RankedEntry objects, and expandTemplate fills the
 * [fieldList] and [leftJoinList] placeholders in their SQL. Languages, locales and search rows are
 * cached per instance after their first query.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.billing.LocaleItem;
import app.billing.PriorityKey;
import app.billing.ProductConfig;
import app.billing.RankedEntry;
import app.settings.AppConfig;
import app.settings.CodeLanguage;
import app.settings.Settings2;

import app.util.PathUtils;
import app.util.BillingEventFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class TopicDatabase {
    public final String databaseName;
    public final CodeLanguage dataSource;

    public HashMap tagMap;
    /**
     * Loads the example of topicId for the current language. When format is true it wraps the
     * example with its result, links, image and description through BillingEventFactory.buildPage;
     * otherwise only the normalized example text is returned.
     */
    public final String getExample(boolean format) {
        int parent = topicId;
        // Language id from the global selection: with currentId 4 and offset 2 this is 3.
        int example = AppConfig.currentId - offset + 1;
        String locale = AppConfig.currentLocale;
        // The two subqueries take the smallest img_url and img_title over every example row of the
        // topic, so an example without its own image can borrow one from another language's row of
        // the same topic.
        String sql = "select example.example, example.url," +
                "        example.img_url, example.img_title, example.start_url," +
                " (" +
                "  select min(example.img_url)" +
                "  from example" +
                "   where" +
                "       example.id_topic = ";
        sql += parent +
                ") as img_url_all, (" +
                "  select min(example.img_title)" +
                "  from example" +
                "   where" +
                "       example.id_topic = " + parent +
                ") as img_title_all," +
                "   description.description," +
                "   description_en.description AS description_en," +
                "   description_p.description AS description_p," +
                "   description_p_en.description AS description_p_en," +
                "   example.result from example inner join topic on" +
                "   topic.id_topic = example.id_topic left join description on" +
                "   description.id_topic = example.id_topic and" +
                "   description.id_lang = example.id_lang and" +
                "   description.local = '" + locale + "' left join description AS description_en on" +
                "   description_en.id_topic = example.id_topic and" +
                "   description_en.id_lang = example.id_lang and" +
                "   description_en.local = 'en' left join description AS description_p on" +
                "   description_p.id_topic = topic.id_topic_parent and" +
                "   description_p.id_lang = example.id_lang and" +
                "   description_p.local = '" + locale + "' left join description AS description_p_en on" +
                "   description_p_en.id_topic = topic.id_topic_parent and" +
                "   description_p_en.id_lang = example.id_lang and" +
                "   description_p_en.local = 'en' where" +
                "   example.id_topic = " + parent + " and" +
                "   example.id_lang = " + example;
        // Only the first row is read; the column order of the select above fixes the indices 0 to
        // 11 used below.
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            int count = cursor.getCount();
            if (count != 0) {
                cursor.moveToFirst();
                String text = cursor.getString(0);
                String url = cursor.getString(1);
                String imgUrl = cursor.getString(2);
                String imgTitle = cursor.getString(3);
                String startUrl = cursor.getString(4);
                String imgUrlAll = cursor.getString(5);
                String imgTitleAll = cursor.getString(6);
                String description = cursor.getString(7);
                String descriptionEn = cursor.getString(8);
                String descriptionParent = cursor.getString(9);
                String descriptionParentEn = cursor.getString(10);
                String result = cursor.getString(11);
                if (imgUrl == null) {
                    imgUrl = imgUrlAll;
                }
                if (imgTitle == null) {
                    imgTitle = imgTitleAll;
                }
                if (text == null) {
                    text = "";
                }
                if (result == null) {
                    result = "";
                }
                text = BillingEventFactory.normalize(text);
                description = BillingEventFactory.normalize(description);
                // Description falls back in order: current locale, English, the parent topic's
                // text in the current locale, then the parent's English, stopping at the first
                // non-empty one.
                if (description.length() == 0) {
                    description = BillingEventFactory.normalize(descriptionEn);
                }
                if (description.length() == 0) {
                    description = BillingEventFactory.normalize(descriptionParent);
                }
                if (description.length() == 0) {
                    description = BillingEventFactory.normalize(descriptionParentEn);
                }
                result = BillingEventFactory.normalize(result);
                if (format) {
                    text = BillingEventFactory.buildPage(text, result, url, imgUrl, imgTitle, startUrl, description);
                }
                // The cursor is closed on both exits: here after the row is read, and below when
                // no row was found.
                cursor.close();
                return text;
            }
            cursor.close();
        }
        // With no example row the result is either an empty string or a page built from all-empty
        // parts, depending on DeviceUtils.isEmptyHidden().
        String result;
        if (DeviceUtils.isEmptyHidden()) {
            result = "";
        } else {
            result = BillingEventFactory.buildPage("", "", "", "", "", "", "");
        }
        return result;
    }

    /**
     * Topic whose children getTopics lists; the value 1000 selects the favourites list instead.
     */
    public int parentTopicId = 0;
    /**
     * Topic whose example getExample loads.
     */
    public int topicId = 0;

    /**
     * Returns RankedEntry rows for the children of parentTopicId in the current language, in two
     * stages: an inner SQL yields the ids to show, and an outer query, expanded by expandTemplate,
     * reads titles, example flags, descendant counts and up to nine ancestor titles for each id.
     */
    public final ArrayList getTopics() {
        int parentTopic = parentTopicId;
        int lang = (AppConfig.currentId - offset) + 1;
        String locale = getLocaleCode();
        // lang is -1 only when currentId equals offset minus 2; then the configured language id is
        // used, and 1 if that is also -1.
        if (lang == -1) {
            lang = AppConfig.getLanguageId();
            if (lang == -1) {
                lang = 1;
            }
        }
        String sql;
        if (parentTopic == 1000) {
            // Favourites: the stored id strings are joined into a comma list, so {"12", "40"}
            // becomes "12, 40", which the outer query places inside in (...).
            Set bestList = Settings2.getBestList(lang + offset - 1);
            StringBuilder ids = new StringBuilder();
            for (String id : (Set<String>) bestList) {
                ids.append(ids.length() == 0 ? "" : ", ");
                ids.append(id);
            }
            sql = ids.toString();
        } else {
            // Builds a chain of ten levels where each t<k> is a child of t<k-1> and each e<k> is
            // that level's example in lang. The or-list keeps a direct child of parentTopic when
            // any level has an example, so a topic is listed if it or a descendant up to nine
            // levels down has content.
            int level;
            int count = 10;
            StringBuilder left = new StringBuilder();
            StringBuilder conditions = new StringBuilder();
            for (level = 1; level <= count; level++) {
                if (level > 1) {
                    left.append("left join topic t");
                    left.append(level);
                    left.append(" on \n");
                    left.append("   t");
                    left.append(level);
                    left.append(".id_topic_parent = t");
                    left.append(level - 1);
                    left.append(".id_topic \n");
                }
                left.append("left join example e");
                left.append(level);
                left.append(" on \n");
                left.append("   e");
                left.append(level);
                left.append(".id_topic = t");
                left.append(level);
                left.append(".id_topic and \n");
                left.append("   e");
                left.append(level);
                left.append(".id_lang = ");
                left.append(lang);
                left.append(" \n");
                conditions.append((conditions.length() == 0) ? "" : " or ");
                conditions.append(" e");
                conditions.append(level);
                conditions.append(".example is not null");
            }
            StringBuilder result = new StringBuilder();
            result.append("select distinct t1.id_topic \n");
            result.append("from topic t1 \n");
            result.append(left);
            result.append("where t1.id_topic_parent = ");
            result.append(parentTopic);
            result.append("   and \n");
            result.append("(");
            result.append(conditions);
            result.append(")");

            sql = result.toString();
        }
        // Outer columns: 0 id, 1 parent, 2 need_pay, 3 to 6 the locale and English titles from
        // topic and topic_lang, 7 whether the topic has an example longer than ten characters, 8
        // the count of such examples in topics whose id starts with this id as text and whose
        // parent id is greater, then topic2 to topic10 from [fieldList].
        sql = "select t1.id_topic, t1.id_topic_parent, t1.need_pay, " +
                "t1.topic_" + locale + ", \n" +
                "  topic_lang.topic_" + locale + ", " +
                "t1.topic_en, topic_lang.topic_en, \n" +
                "  (example.example is not null and LENGTH(example.example) > 10), " +
                "\n( \n" +
                "  select count(*) \n" +
                "  from example \n" +
                "  inner join topic on \n" +
                "    topic.id_topic = example.id_topic \n" +
                "  where \n" +
                "    example.id_lang = " + lang + " and \n" +
                "    example.id_topic like (t1.id_topic || \"%\") and \n" +
                "    topic.id_topic_parent > t1.id_topic_parent and \n" +
                "    example.example is not null and \n" +
                "    LENGTH(example.example) > 10 \n" +
                ") [fieldList] from topic t1\n" +
                "left join example on \n" +
                "  example.id_topic = t1.id_topic and \n" +
                "  example.id_lang = " + lang + " " +
                "left join topic_lang on \n" +
                "  topic_lang.id_topic = t1.id_topic and \n" +
                "  topic_lang.id_lang = " + lang + " \n" +
                "[leftJoinList]where t1.id_topic in (" + sql + ") ";
        // Favourite ids can have any parent, so the parent filter is added only for normal
        // listings.
        if (parentTopic != 1000) {
            sql += " and t1.id_topic_parent = " + parentTopic + " \n";
        }
        // SQL data sources keep id order; all others are ordered by localized title in SQL and
        // then re-sorted with Collections.sort using RankedEntry's own ordering.
        boolean isSQL = (dataSource == CodeLanguage.SQL ||
                dataSource == CodeLanguage.SqlEN ||
                AppConfig.detectProductType() == CodeLanguage.SQL);
        boolean shouldSortByParent =
                (!isSQL);
        if (shouldSortByParent) {
            sql += "order by t1.topic_" + locale;
        } else {
            sql += "order by t1.id_topic";
        }
        // Replaces the placeholders with the nine ancestor-title columns and joins that readTopic
        // reads from column 9 on.
        sql = expandTemplate(sql, locale);
        Cursor cursor = getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();
        ArrayList list = new ArrayList();
        while (!cursor.isAfterLast()) {
            RankedEntry cat = readTopic(cursor);
            list.add(cat);
            cursor.moveToNext();
        }
        cursor.close();
        if (shouldSortByParent) {
            Collections.sort(list);
        }
        return list;
    }

    /**
     * Filled once by getLanguages and returned as is on later calls.
     */
    public ArrayList languageCache;

    /**
     * Returns the languages that have at least one example longer than five characters, with their
     * total and free example counts. With a configured language id only that language is queried;
     * a SQL data source forces -1 so every language is listed.
     */
    public final List<ProductConfig> getLanguages() {
        if (languageCache == null) {
            ArrayList languages = new ArrayList();
            String sql;
            int langId;
            langId = AppConfig.getLanguageId();
            if (dataSource == CodeLanguage.SQL) {
                langId = -1;
            }

            if (langId != -1) {
                sql = "select " +
                        "  id_lang, lang, is_ready, page, " +
                        "  ( " +
                        "    select count(*) " +
                        "    from example " +
                        "    where " +
                        "      example.id_lang = lang.id_lang and " +
                        "      example.example is not null and " +
                        "      LENGTH(example.example) > 5 " +
                        "  ) samples_count, " +
                        "  ( " +
                        "    select count(*) " +
                        "    from example " +
                        "    inner join topic on " +
                        "      example.id_topic = topic.id_topic " +
                        "    where " +
                        "      example.id_lang = lang.id_lang and " +
                        "      example.example is not null and " +
                        "      example.example <> '' and " +
                        "      topic.need_pay = 0 " +
                        "  ) free_count from lang where id_lang = " + langId + " ";

            } else {
                sql = "select " +
                        "  id_lang, lang, is_ready, page, " +
                        "  ( " +
                        "    select count(*) " +
                        "    from example " +
                        "    where " +
                        "      example.id_lang = lang.id_lang and " +
                        "      example.example is not null and " +
                        "      LENGTH(example.example) > 5 " +
                        "  ) samples_count, " +
                        "  ( " +
                        "    select count(*) " +
                        "    from example " +
                        "    inner join topic on " +
                        "      example.id_topic = topic.id_topic " +
                        "    where " +
                        "      example.id_lang = lang.id_lang and " +
                        "      example.example is not null and " +
                        "      example.example <> '' and " +
                        "      topic.need_pay = 0 " +
                        "  ) free_count from lang ";
            }

            sql = PathUtils.join(sql, "order by id_lang");

            Cursor cursor = getDatabase().rawQuery(sql, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                boolean isReady = cursor.getInt(2) > 0;
                String blockType = cursor.getString(3);
                int examplesCount = cursor.getInt(4);
                int examplesFreeCount = cursor.getInt(5);
                // Languages whose samples_count is zero are dropped; free_count counts non-empty
                // examples on topics with need_pay = 0.
                if (examplesCount > 0) {
                    ProductConfig language = new ProductConfig(
                            id, name, isReady, examplesCount, examplesFreeCount, blockType, this);
                    languages.add(language);
                }
                cursor.moveToNext();
            }
            cursor.close();
            languageCache = languages;
        }
        return languageCache;
    }

    /**
     * Builds a breadcrumb such as "Parent -> Child" for topic id, recursing through parents and
     * dropping leading segments until the text fits a width limit. The favourites id 1000 returns
     * its string resource and an unknown id returns an empty string.
     */
    public final String getTopicPath(final int id, int language, String locale) {
        if (id == 1000) {
            return AppConfig.getStringRes(R.string.favorites);
        }
        String string = "select topic.id_topic_parent, topic.topic_" + locale + ", " +
                "topic_lang.topic_" + locale + ", " +
                "\n" +
                "       topic.topic_en, topic_lang.topic_en \n" +
                "from topic \n" +
                "left join topic_lang on \n" +
                "  topic_lang.id_topic = topic.id_topic and \n" +
                "  topic_lang.id_lang = " + language + " \n" +
                "where topic.id_topic = " + id;
        SQLiteDatabase database = getDatabase();
        Cursor query = database.rawQuery(string, null);
        query.moveToFirst();
        if (query.getCount() == 0) {
            query.close();
            return "";
        }
        // readTitles at offset 1 reads columns 1 to 4; element 0 is the display title.
        string = readTitles(query, 1)[0];
        if (AppConfig.isLandscape()) {
            // Landscape limit is 65 characters, 97 on tablets (65 * 1.5 = 97.5 cast back to int),
            // minus 5 when the back button preference is on, which defaults to true: 60 or 92.
            int maxLength = 65;
            if (AppConfig.isTablet()) {
                maxLength *= 1.5;
            }
            if (Settings2.getPrefs().getBoolean("showBackBotton", true)) {
                maxLength -= 5;
            }
            int parentId = query.getInt(0);
            String topicPath;
            // The parent's path comes back already trimmed by the same rule; a parent id of 0 or
            // below ends the recursion.
            if (parentId > 0) {
                topicPath = this.getTopicPath(parentId, language, locale);
            } else {
                topicPath = "";
            }
            int index;
            // Prepends the parent path when title, path and the four characters of " -> " fit;
            // otherwise removes the first segment and retries. With limit 8, title "Cc" and path
            // "A -> B": 2 + 6 + 4 = 12 is too long, the path becomes "B", then 2 + 1 + 4 = 7 fits,
            // giving "B -> Cc". If nothing fits, the title stands alone.
            for (int length = topicPath.length(); length > 0; length = topicPath.length()) {
                if (string.length() + length + 4 <= maxLength) {
                    string = topicPath + " -> " + string;
                    break;
                }
                index = topicPath.indexOf("->");
                if (index > 0) {
                    // index + 3 skips "-> " so the remaining path starts at the next segment's
                    // text.
                    topicPath = topicPath.substring(index + 3);
                } else {
                    topicPath = "";
                }
            }
        } else {
            // Portrait limit is 25, doubled to 50 on tablets, minus 5 with the back button
            // preference: 20 or 45. The trimming below follows the landscape branch.
            int baseLength = 25;
            if (AppConfig.isTablet()) {
                baseLength *= 2;
            }
            int maxLength = baseLength;
            if (Settings2.getPrefs().getBoolean("showBackBotton", true)) {
                maxLength = baseLength - 5;
            }
            int parentId = query.getInt(0);
            String topicPath2;
            if (parentId > 0) {
                topicPath2 = this.getTopicPath(parentId, language, locale);
            } else {
                topicPath2 = "";
            }
            int index2;
            for (int length2 = topicPath2.length(); length2 > 0; length2 = topicPath2.length()) {
                if (string.length() + length2 + 4 <= maxLength) {
                    string = topicPath2 + " -> " + string;
                    break;
                }
                index2 = topicPath2.indexOf("->");
                if (index2 > 0) {
                    topicPath2 = topicPath2.substring(index2 + 3);
                } else {
                    topicPath2 = "";
                }
            }
        }
        // The cursor stays open through the recursive calls and is closed only here.
        query.close();
        return string;
    }

    /**
     * Reads version from the parameter row with id 1; returns 0.0 when the query throws or finds
     * no row.
     */
    public final double getVersion() {
        final String sql = "select version from parameter where " +
                "  parameter.id = 1";
        Cursor cursor;
        try {
            cursor = getDatabase().rawQuery(sql, null);
        } catch (Exception e) {
            return 0.0;
        }
        double result = 0.0;
        if (cursor != null) {
            int count = cursor.getCount();
            if (count != 0) {
                cursor.moveToFirst();
                result = cursor.getDouble(0);
            }
            cursor.close();
        }
        return result;
    }

    public TopicDatabase(Context context, String databaseName, CodeLanguage dataSource) {
        this.context = context;
        this.databaseName = databaseName;
        this.dataSource = dataSource;
    }

    /**
     * Replaces [fieldList] with nine columns topic2 to topic10 and [leftJoinList] with nine joins
     * where t<k> is the parent of t<k-1>, so topic<k> holds the title k-1 levels above t1. For
     * level 2 and locale "ru" this adds ", t2.topic_ru topic2" and "left join topic t2 on
     * t2.id_topic = t1.id_topic_parent". The template must alias its main topic table as t1.
     */
    public static final String expandTemplate(String template, String locale) {
        int count = 10;
        StringBuilder fieldList = new StringBuilder();
        StringBuilder joinList = new StringBuilder();
        for (int level = 2; level <= count; level++) {
            fieldList.append(", t");
            fieldList.append(level);
            fieldList.append(".topic_");
            fieldList.append(locale);
            fieldList.append(" topic");
            fieldList.append(level);

            joinList.append("left join topic t");
            joinList.append(level);
            joinList.append(" on \n");
            joinList.append("  t");
            joinList.append(level);
            joinList.append(".id_topic = t");
            joinList.append(level - 1);
            joinList.append(".id_topic_parent \n");
        }
        String result = template;
        result = result.replace("[fieldList]", fieldList.toString());
        result = result.replace("[leftJoinList]", joinList.toString());
        return result;
    }

    /**
     * Formats value as upper-case hex padded with leading zeros to six digits: 255 gives "FF", the
     * loop runs for lengths 3 to 6 and inserts four zeros, giving "0000FF". Results already six
     * digits or longer are unchanged.
     */
    public static String toPaddedHex(int value) {
        StringBuilder sb = new StringBuilder(Integer.toString(value, 16).toUpperCase());
        int length = sb.length();
        while (++length <= 6) sb.insert(0, "0");
        return sb.toString();
    }

    public final Context context;
    public ArrayList localeCache;
    public int offset = 0;

    /**
     * A locale of "-" maps to "en"; the result is used as the suffix of topic_<code> column names.
     */
    public static String getLocaleCode() {
        return AppConfig.currentLocale.equals("-") ? "en" : AppConfig.currentLocale;
    }

    /**
     * Maps one row in the column layout of getTopics and querySearch to a RankedEntry. Columns 8
     * to 17 are read only when the row has more than eight columns, and the ancestor path stops at
     * the first null, so it lists titles nearest parent first.
     */
    public static RankedEntry readTopic(Cursor cursor) {
        int id = cursor.getInt(0);
        int parent = cursor.getInt(1);
        boolean needPay = cursor.getInt(2) != 0;
        String[] titles = readTitles(cursor, 3);
        String title = titles[0];
        String titleEn = titles[1];
        int childrenCount = 0;
        if (cursor.getColumnCount() > 8)
            childrenCount = cursor.getInt(8);
        // Column 7 is a boolean expression in getTopics and the literal 1 in querySearch.
        boolean hasExamples = cursor.getInt(7) > 0;
        ArrayList path = new ArrayList();
        if (cursor.getColumnCount() > 8) {
            for (int i = 9; i < 18; i++) {
                String item = cursor.getString(i);
                if (item == null) break;
                path.add(BillingEventFactory.normalize(item));
            }
        }
        return new RankedEntry(id, parent, title, titleEn, needPay, hasExamples, childrenCount, path);
    }

    /**
     * Reads four title columns from offset: generic and per-language localized titles, then
     * generic and per-language English ones. Element 0 is the per-language localized title, else
     * the generic localized one, else the English title, else "no name"; element 1 is the English
     * title, emptied when it equals element 0 or the layout is right-to-left. Localized columns
     * null and English "Joins" give {"Joins", ""}.
     */
    public static String[] readTitles(Cursor cursor, int offset) {
        String title = cursor.getString(offset);
        String titleEn = cursor.getString(offset + 1);
        String fallback = cursor.getString(offset + 2);
        String fallbackEn = cursor.getString(offset + 3);
        if (titleEn == null || titleEn.length() == 0) titleEn = title;
        if (fallbackEn == null || fallbackEn.length() == 0) fallbackEn = fallback;
        if (fallbackEn == null || fallbackEn.length() == 0) fallbackEn = "no name";
        if (titleEn == null || titleEn.length() == 0) titleEn = fallbackEn;
        titleEn = BillingEventFactory.normalize(titleEn);
        if (!AppConfig.rtl) {
            fallbackEn = BillingEventFactory.normalize(fallbackEn);
            if (fallbackEn.equals(titleEn)) fallbackEn = "";
        } else fallbackEn = "";
        return new String[]{titleEn, fallbackEn};
    }

    /**
     * Opened lazily by getDatabase and reused by every query of this instance.
     */
    public SQLiteDatabase database;

    /**
     * Opens the file named by databaseName through DatabaseHelper on the first call. If that
     * throws SQLiteException it waits 500 ms and tries once more; a second failure propagates to
     * the caller.
     */
    public final SQLiteDatabase getDatabase() {
        String path = databaseName;
        if (database == null) {
            try {
                database = (new DatabaseHelper(path)).getReadableDatabase();
            } catch (SQLiteException e) {
                try {
                    Thread.sleep(500L);
                } catch (Exception err) {
                    err.printStackTrace();
                }
                database = (new DatabaseHelper(path)).getReadableDatabase();
            }
        }
        return database;
    }

    /**
     * Reads the local table once into localeCache as LocaleItem rows of code, language name and
     * ready flag, and returns the cached list afterwards.
     */
    public final List getLocales() {
        ArrayList cache;
        if (localeCache == null) {
            localeCache = new ArrayList();
            Cursor cursor = getDatabase().rawQuery("select local, language, is_ready from local ", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LocaleItem locale = new LocaleItem(cursor.getString(0), cursor.getString(1),
                        cursor.getInt(2) != 0);
                cache = localeCache;
                cache.add(locale);
                cursor.moveToNext();
            }
            cursor.close();
            cache = localeCache;
        } else {
            cache = localeCache;
        }
        return cache;
    }

    /**
     * Searches topics of the current locale and language. The first search for a pair goes to
     * querySearch, which loads and caches every topic with an example; later searches filter that
     * cached list in memory with the same rules.
     */
    public final ArrayList search(String query) {
        int lang = AppConfig.currentId - offset + 1;
        String locale = getLocaleCode();
        PriorityKey key = new PriorityKey(locale, lang);
        HashMap cache = this.searchCache;
        ArrayList results;
        if (cache.containsKey(key) == false) {
            return querySearch(query, key);
        }
        results = new ArrayList();
        // Terms are split on whitespace after lower-casing; each term must occur in the
        // lower-cased title or in the label, which querySearch stores already lower-cased.
        query = query.toLowerCase();
        String[] searchTerms = query.split("\\s+");
        List items = (List) cache.get(key);
        // A key present with a null list also falls back to querySearch.
        if (items == null) {
            results = querySearch(query, key);
            return results;
        }
        for (RankedEntry cat : (List<RankedEntry>) items) {
            String name = cat.name.toLowerCase();
            boolean matchesAll = true;
            for (String term : searchTerms) {
                if (name.contains(term)) {
                    continue;
                }
                if (cat.label.contains(term)) {
                    continue;
                }
                matchesAll = false;
                break;
            }
            if (matchesAll) {
                // Rank 1 when the whole query occurs in the title, 2 when it occurs in the example
                // text, 3 when the terms match only separately. The cached entries themselves are
                // updated, so their level holds the last search's value. "Inner Join" against
                // title "INNER JOIN usage" matches both terms and gets 1.
                cat.level = 3;
                if (name.contains(query)) {
                    cat.level = 1;
                } else if (cat.label.contains(query)) {
                    cat.level = 2;
                }
                results.add(cat);
            }
        }
        Collections.sort(results);
        return results;
    }
    /**
     * Maps each PriorityKey of locale and language id to every searchable entry querySearch loaded
     * for it.
     */
    public final HashMap searchCache = new HashMap();

    /**
     * Loads every topic with an example longer than ten characters in the key's language, stores
     * the normalized, lower-cased search text of each example in its label, caches the full list
     * under key and returns only the ranked matches for query.
     */
    public final ArrayList querySearch(String query, PriorityKey key) {
        ArrayList results = new ArrayList();
        String locale = key.name;
        int languageId = key.rank;
        // Columns 7 and 8 are the literals 1 and 0, so every row reports an example and no
        // children; [fieldList] fills 9 to 17 and the example text lands at column 18.
        String sql = "select t1.id_topic, t1.id_topic_parent," +
                " t1.need_pay, t1.topic_" + locale + ", \n  topic_lang.topic_" + locale + ", " +
                "t1.topic_en, topic_lang.topic_en, \n" +
                "  1," +
                "   0 [fieldList], example.example from topic t1 \n" +
                "left join example on \n" +
                "  example.id_topic = t1.id_topic and \n" +
                "  example.id_lang = " + languageId + " \n" +
                "left join topic_lang on \n" +
                "  topic_lang.id_topic = t1.id_topic and \n" +
                "  topic_lang.id_lang = " + languageId + " \n" +
                "[leftJoinList]" +
                "where (example.example is not null and LENGTH(example.example) > 10) " +
                "order by t1.topic_" + locale + "\n";
        sql = expandTemplate(sql, locale);
        query = query.toLowerCase();
        String[] terms = query.split("\\s+");
        SQLiteDatabase db = getDatabase();
        ArrayList entries = new ArrayList();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RankedEntry entry = readTopic(cursor);
            String title = entry.name.toLowerCase();
            String code = cursor.getString(18);
            code = BillingEventFactory.normalize(code);
            code = BillingEventFactory.toSearchText(code);
            code = code.toLowerCase();
            entry.label = code;
            entries.add(entry);
            int length = terms.length;
            boolean ok = true;
            for (int i = 0; i < length; i++) {
                String term = terms[i];
                if (title.contains(term)) {
                    continue;
                }
                if (code.contains(term)) {
                    continue;
                }
                ok = false;
                break;
            }
            // Level 3 marks a match. Only entries marked this way are added to the results below.
            if (ok) {
                entry.level = 3;
            }
            if (entry.level == 3) {
                if (title.contains(query)) {
                    entry.level = 1;
                } else if (code.contains(query)) {
                    entry.level = 2;
                }
                results.add(entry);
            }
            cursor.moveToNext();
        }
        cursor.close();
        // Every entry is cached, matched or not, so the next search with this key runs without a
        // query.
        this.searchCache.put(key, entries);
        Collections.sort(results);
        return results;
    }
}
