/*
 * Singleton cache of help categories and topics loaded from the database. reload reads categories
 * first, then topics, linking each topic to its category and sorting topics typed important or
 * knownissue into their own lists. All results are built in local collections and assigned to the
 * fields only at the end, wrapped as unmodifiable. Until reload is first called, every getter sees
 * empty collections.
 */
package net.bradetra.habbo.game.help;

import tortelix.HelpCategory;
import tortelix.HelpTopic;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;

public final class HelpTool {
    /* Topics */
    private Map<Integer, HelpTopic> topics;
    private Map<Integer, HelpCategory> categories;

    private List<HelpTopic> importantTopics;
    private List<HelpTopic> knownIssues;

    /**
     * Private, so the eager instance behind getInstance is the only one; fields start as empty
     * immutable collections so getters return no data rather than null before reload.
     */
    private HelpTool() {
        topics = Collections.emptyMap();
        categories = Collections.emptyMap();

        importantTopics = Collections.emptyList();
        knownIssues = Collections.emptyList();
    }

    public void reload() {
        // Temporary topics storage
        final Map<Integer, HelpTopic> tmpTopics = new HashMap<Integer, HelpTopic>();
        final Map<Integer, HelpCategory> tmpCategories = new HashMap<Integer, HelpCategory>();
        final List<HelpTopic> tmpImportantTopics = new ArrayList<HelpTopic>();
        final List<HelpTopic> tmpKnownIssues = new ArrayList<HelpTopic>();

        // Reload categories
        final DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM help_categories");

        // Categories must be loaded before topics, since each topic looks up its parent in
        // tmpCategories.
        while (result.row()) {
            final HelpCategory category = new HelpCategory();

            category.id = result.getInt("id");
            category.name = result.getString("name");
            category.topics = new ArrayList<HelpTopic>();

            tmpCategories.put(category.id, category);
        }

        // Reload topics
        result.query("SELECT * FROM help_topics");

        // The same result object is reused for the topics query and released once after both
        // loops.
        while (result.row()) {
            final HelpTopic topic = new HelpTopic();

            topic.id = result.getInt("id");
            topic.categoryId = result.getInt("category_id");
            topic.title = result.getString("title");
            topic.text = result.getString("text");

            tmpTopics.put(topic.id, topic);

            final HelpCategory parent = tmpCategories.get(topic.categoryId);
            // A topic whose category_id matches no loaded category stays in the topic map but
            // joins no category list.
            if (parent != null) {
                parent.topics.add(topic);
            }

            // Add any special topics to lists
            final String type = result.getString("type");
            // A topic goes into at most one special list; other type values leave it in neither.
            if (type.equals("important")) {
                tmpImportantTopics.add(topic);
            }
            else if (type.equals("knownissue")) {
                tmpKnownIssues.add(topic);
            }
        }

        // Release database resources
        result.release();

        // Replace with new maps/lists
        topics = Collections.unmodifiableMap(tmpTopics);
        // The new collections are wrapped unmodifiable, so callers of the getters cannot change
        // the cache.
        categories = Collections.unmodifiableMap(tmpCategories);

        importantTopics = Collections.unmodifiableList(tmpImportantTopics);
        knownIssues = Collections.unmodifiableList(tmpKnownIssues);
    }

    public HelpTopic getTopic(int topicId) {
        return topics.get(topicId);
    }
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

    private static final HelpTool instance = new HelpTool();
    public static final HelpTool getInstance() { return instance; }
}
