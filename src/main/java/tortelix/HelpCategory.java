/*
 * Plain holder for one help category and its topics.
 */
package tortelix;

import java.util.List;

public final class HelpCategory {
    public int id;
    public String name;
    public List<HelpTopic> topics;
}
