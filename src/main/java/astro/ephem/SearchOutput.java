package astro.ephem;

/**
 * What a searcher returns for a window (a SearchResult).
 */
public interface SearchOutput {}
