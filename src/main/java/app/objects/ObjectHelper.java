/*
 * Builds readable toString text and null-safe comparisons. toStringHelper shortens the runtime
 * class name with simpleName and starts a ToStringHelper. Its add methods append name/value nodes
 * to a linked list, which toString walks once to render text such as Point{x=1, y=2}.
 */
package app.objects;

public final class ObjectHelper {

    public static String simpleName(Class<?> clazz){
        // Collapses a dollar sign followed by digits into a bare dollar sign. 36 and 46 are the
        // codes of the dollar sign and the period, so a.b.Outer$Inner yields Inner and a.b.Plain
        // yields Plain.
        String result = clazz.getName().replaceAll("\\$[0-9]+","\\$");
        int lastDollarSign = result.lastIndexOf(36);
        if (lastDollarSign == -1) {
            lastDollarSign = result.lastIndexOf(46);
        }
        return result.substring(lastDollarSign+1);
    }


    public static ToStringHelper toStringHelper(Object object){
        return new ToStringHelper(simpleName(object.getClass()));
    }


    public static boolean equal(Object a, Object b) {
        // Both null counts as equal, and equals is never called on a null a.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static final class ToStringHelper {
        public final String className;


        /**
         * Sentinel node without a name or value. Entries start at head.next and tail marks the
         * last node, so appends take constant time.
         */
        public ValueNode head;

        public ValueNode tail;

        public boolean omitNullValues;

        public static final class ValueNode{
            public String name;

            public Object value;

            public ValueNode next;

        }

        public ToStringHelper(String className) {
            head = new ValueNode();
            tail = head;
            omitNullValues = false;
            this.className = Preconditions2.checkNotNull(className);
        }

        public ToStringHelper addBooleanValue(String name, boolean value){
            return addNamedValue(name, String.valueOf(value));
        }

        public final ValueNode addHolder() {
            ValueNode valueNode = new ValueNode();
            tail.next = valueNode;
            tail = valueNode;
            return valueNode;
        }

        public ToStringHelper addValue(String name, Object value){
            return addNamedValue(name, value);
        }

        @Override
        public String toString() {
            boolean omitNullValuesSnapshot = this.omitNullValues;
            String nextSeparator = "";
            StringBuilder builder = new StringBuilder(32);
            builder.append(this.className).append('{');
            for(ValueNode valueNode = this.head.next; valueNode != null; valueNode = valueNode.next) {
                // The separator is added only before an entry that is printed, so skipped nulls
                // leave no stray commas.
                if (!omitNullValuesSnapshot || valueNode.value != null) {
                    builder.append(nextSeparator);
                    nextSeparator = ", ";
                    if (valueNode.name != null) {
                        builder.append(valueNode.name).append('=');
                    }

                    builder.append(valueNode.value);
                }
            }

            return builder.append('}').toString();
        }


        public final ToStringHelper addNamedValue(String name , Object value){
            ValueNode valueNode = this.addHolder();
            valueNode.value = value;
            // A null name throws NullPointerException, while a null value is kept and prints as
            // null.
            valueNode.name = Preconditions2.checkNotNull(name);
            return this;
        }



    }
}
