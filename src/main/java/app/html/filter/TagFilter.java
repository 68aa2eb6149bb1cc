package app.html.filter;

import htmlparse.TagNode;

/**
 * Filter that is used to determine whether particular tagNode is acceptable or not
 */
public interface TagFilter {

	/**
	 * Checks tagNode that it is allowed by this filter. 
	 * 
	 * @param tagNode Tag node to be tested by the filter.
	 * @return True if tagNode is allowed by the filter, false otherwise. 
	 */
    boolean matches(TagNode tagNode);

}
