/*
 * Keeps the help-tool FAQ content in memory: categories, topics by id, and two topic lists flagged
 * as important or as known issues. It starts with empty collections, and reload rebuilds
 * everything from the help_categories and help_topics tables into new local collections. Only
 * after both queries finish does it replace each field with an unmodifiable wrapper, rather than
 * editing the collections readers already hold. Request handlers reach the single shared object
 * through getInstance and read only through the getters, while each category's topic list is
 * filled as topics are loaded.
 */
package tortelix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;

public final class HelpTool {

    private Map<Integer, HelpTopic> topics;
    private Map<Integer, HelpCategory> categories;

    // Pre-categorized topics
    private volatile List<HelpTopic> importantTopics;
    private volatile List<HelpTopic> knownIssues;

    /**
     * Empty collections let every getter work before the first reload, giving null lookups and
     * zero counts.
     */
    private HelpTool() {

        topics = Collections.emptyMap();
        categories = Collections.emptyMap();

        importantTopics = Collections.emptyList();
        knownIssues = Collections.emptyList();

    }

    public void reload() {

        Map<Integer, HelpTopic> tmpTopics = new HashMap<Integer, HelpTopic>();
        Map<Integer, HelpCategory> tmpCategories = new HashMap<Integer, HelpCategory>();

        List<HelpTopic> tmpImportantTopics = new ArrayList<HelpTopic>();
        List<HelpTopic> tmpKnownIssues = new ArrayList<HelpTopic>();

        DatabaseResult res = habbod.getInstance().getDb().query("SELECT * FROM help_categories");

        while (res.row()) {
            HelpCategory category = new HelpCategory();
            category.id = res.getInt("id");
            category.name = res.getString("name");
            category.topics = new ArrayList<HelpTopic>();

            tmpCategories.put(category.id, category);
        }

        // Categories are loaded first so each topic row can be attached to its parent in the loop
        // below.
        res.query("SELECT * FROM help_topics");

        while (res.row()) {
            HelpTopic topic = new HelpTopic();
            topic.id = res.getInt("id");
            topic.categoryId = res.getInt("category_id");
            topic.title = res.getString("title");
            topic.text = res.getString("text");

            tmpTopics.put(topic.id, topic);

            // A topic whose category_id matches no loaded category is still stored by id and can
            // be flagged, but belongs to no category's list.
            HelpCategory parent = tmpCategories.get(topic.categoryId);
            if (parent != null) {
                parent.topics.add(topic);
            }

            // Any type other than these two exact strings leaves the topic in neither flag list.
            String type = res.getString("type");
            if (type.equals("important")) {
                tmpImportantTopics.add(topic);
            } else if (type.equals("knownissue")) {
                tmpKnownIssues.add(topic);
            }
        }

        res.release();

        // Fields change only here, so if loading throws earlier the previous data stays in place.
        topics = Collections.unmodifiableMap(tmpTopics);
        categories = Collections.unmodifiableMap(tmpCategories);

        importantTopics = Collections.unmodifiableList(tmpImportantTopics);
        knownIssues = Collections.unmodifiableList(tmpKnownIssues);

    }

    public HelpTopic getTopic(int topicId) {
        return topics.get(topicId);
    }

    /**
     * Returns the values view of the map current at call time; a later reload assigns a new map
     * and leaves this view on the old one.
     */
    public Collection<HelpTopic> getAllTopics() {
        return topics.values();
    }

    public HelpCategory getCategory(int categoryId) {
        return categories.get(categoryId);
    }

    public Collection<HelpCategory> getAllCategories() {
        return categories.values();
    }

    public List<HelpTopic> getImportantTopics() {
        return importantTopics;
    }

    public List<HelpTopic> getKnownIssues() {
        return knownIssues;
    }

    // Singleton
    private static final HelpTool instance = new HelpTool();

    public static final HelpTool getInstance() {
        return instance;
    }

}
