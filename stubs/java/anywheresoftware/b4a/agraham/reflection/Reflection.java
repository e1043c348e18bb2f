// Stand-in for the Reflection library of Basic4Android (outside code): reaches the fields and
// methods of the Target object by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** The value of Target's field, private or in a superclass too. */
	public Object GetField(String field) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(field)) {
					f.setAccessible(true);
					return f.get(Target);
				}
		throw new NoSuchFieldException(field);
	}

	/** Runs Target's method of that name without parameters, declared in its class or a superclass. */
	public Object RunMethod(String method) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(method) && m.getParameterTypes().length == 0) {
					m.setAccessible(true);
					return m.invoke(Target);
				}
		throw new NoSuchMethodException(method);
	}
}
