/*
 * Hashes by handing the bytes to a class found by name at runtime. The constructor builds a
 * ReflectiveInvoker, whose init resolves that class and two of its methods once; each hash call
 * then creates a new instance, passes it the bytes through the three-argument method and reads a
 * Long through the no-argument method, returned as a one-element HashCode. Lookup errors are only
 * printed, so they surface later as IllegalStateException from hash.
 */
package app.hash;

import java.lang.reflect.Method;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Hashes through an implementation class that is located and invoked by
 * reflection; class and method names are decoded at runtime.
 */
public final class ReflectiveMurmurHash extends HashFunction
{
    public ReflectiveMurmurHash.ReflectiveInvoker helper;

    public ReflectiveMurmurHash(int variant, int seed) {
        this.bits = 32;
        this.variant = variant;
        this.seed = seed;
        // The null argument selects the marker constructor, which runs the lookup now, once per
        // hash function.
        this.helper = new ReflectiveInvoker(null);
    }

    @Override
    public HashCode hash(byte[] data, int start, int length) {
        // Replaced by the reflective implementation's result
        long hashValue = 4294967295L;

        // A new instance per call keeps calls independent, and the result must be read from the
        // same instance that was updated. Any exception, including a NullPointerException from a
        // class or method init could not resolve, is rewrapped with its cause.
        try {
            Object instance = ReflectiveMurmurHash.ReflectiveInvoker.callCreateInstance(this.helper);
            ReflectiveMurmurHash.ReflectiveInvoker.callUpdate(this.helper, instance, data, start, length);
            hashValue = ReflectiveMurmurHash.ReflectiveInvoker.callReadResult(this.helper, instance);
        } catch (Exception e) {
            throw new IllegalStateException("Reflective hash implementation unavailable or failed", e);
        }

        return HashCode.fromLongs(new long[]{hashValue});
    }

    public static class ReflectiveInvoker {
        public Class implClass;
        public Method hashMethod;
        public Method resultMethod;

        public static long callReadResult(ReflectiveMurmurHash.ReflectiveInvoker invoker, Object instance) throws ReflectionUtil.ReflectionException {
            return invoker.readResult(instance);
        }

        public static Object callCreateInstance(ReflectiveMurmurHash.ReflectiveInvoker invoker) throws IllegalAccessException, InstantiationException {
            return invoker.createInstance();
        }

        public static void callUpdate(ReflectiveMurmurHash.ReflectiveInvoker invoker, Object instance, byte[] data, int start, int length) throws ReflectionUtil.ReflectionException {
            invoker.update(instance, data, start, length);
        }

        /**
         * The returned object is cast to Long; any failure, including another return type, becomes
         * a ReflectionException with an empty message and no cause attached.
         */
        public final long readResult(Object instance) throws ReflectionUtil.ReflectionException {
            try {
                return (Long) this.resultMethod.invoke(instance);
            } catch (Exception e) {
                throw new ReflectionUtil.ReflectionException("");
            }
        }

        public final void update(Object instance, byte[] data, int start, int length) throws ReflectionUtil.ReflectionException {
            try {
                this.hashMethod.invoke(instance, data, start, length);
            } catch (Exception e) {
                throw new ReflectionUtil.ReflectionException("");
            }
        }

        /**
         * implClass needs an accessible no-argument constructor.
         */
        public final Object createInstance() throws IllegalAccessException, InstantiationException {
            return this.implClass.newInstance();
        }

        public final void init() {
            try {
                // Object's class loader is the bootstrap loader, reported as null, so the name is
                // resolved through it; the class is also initialized here.
                Class methodClass = Class.forName(ReflectionUtil.decode(NameTable.className()), true, Object.class.getClassLoader());
                this.implClass = methodClass;
                String hashMethodName = ReflectionUtil.decode(NameTable.hashMethodName());
                // These types must match the byte[], int, int values that update passes to invoke.
                Class[] parameterTypes = new Class[]{byte[].class, Integer.TYPE, Integer.TYPE};
                this.hashMethod = ReflectionUtil.findMethod(this.implClass, hashMethodName, parameterTypes);
                String resultMethodName = ReflectionUtil.decode(NameTable.resultMethodName());
                this.resultMethod = ReflectionUtil.findMethod(this.implClass, resultMethodName, null);
            } catch (Exception e) {
                // Fields after the failing step stay null, and hash() then throws
                // IllegalStateException.
                e.printStackTrace();
            }
        }

        public ReflectiveInvoker() {
            this.init();
        }

        public ReflectiveInvoker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
