package com.app.model.protocol;

/**
 * A paged answer. The answer of one page is passed back with the next request, which asks for
 * the page after current_page; page 0 (no answer yet) asks for the first.
 */
public class CoreListProtocol extends BaseProtocol {
    public int current_page;
    public int total_page;
    public int per_page;
    public int total_entries;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal_entries() {
        return total_entries;
    }

    public boolean isFirstPage() {
        return current_page <= 1;
    }

    public boolean isLastPaged() {
        return current_page >= total_page;
    }

    public boolean isLastPage() {
        return isLastPaged();
    }

    /**
     * The page to ask for after this answer; the first again when its list was set to null, which
     * is how a reload is asked for (its tabs and banners may stay).
     */
    public int getNextPage() {
        return listCleared() ? 1 : current_page + 1;
    }

    private boolean listCleared() {
        boolean hasList = false;
        for (Class<?> type = getClass(); type != CoreListProtocol.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.util.List.class.isAssignableFrom(field.getType())
                        && !java.lang.reflect.Modifier.isStatic(field.getModifiers())
                        && !"tabs".equals(field.getName()) && !"banners".equals(field.getName())) {
                    hasList = true;
                    field.setAccessible(true);
                    try {
                        if (field.get(this) != null) {
                            return false;
                        }
                    } catch (IllegalAccessException e) {
                        return false;
                    }
                }
            }
        }
        return hasList;
    }
}
