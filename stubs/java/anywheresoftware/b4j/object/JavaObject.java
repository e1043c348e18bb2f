// Stand-in for the JavaObject library of Basic4Android (outside code; B4A uses the b4j package name):
// reaches any Java object's fields and methods by name.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The value of the object's field, private or inherited ones too. */
	public Object GetField(String field) throws Exception {
		for (Class<?> c = getObject().getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(field)) {
					f.setAccessible(true);
					return f.get(getObject());
				}
		throw new NoSuchFieldException(field);
	}

	/**
	 * Runs the public method of that name whose parameters take the arguments: boxed values go to
	 * primitive parameters and a String to an enum parameter by the constant's name.
	 */
	public Object RunMethod(String method, Object[] params) throws Exception {
		for (Method m : getObject().getClass().getMethods()) {
			if (!m.getName().equals(method) || m.getParameterTypes().length != params.length)
				continue;
			Object[] args = arguments(m.getParameterTypes(), params);
			if (args != null)
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(method);
	}

	/** The arguments converted to the parameter types, or null if they do not fit. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object[] arguments(Class<?>[] types, Object[] params) {
		Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++) {
			Class<?> t = types[i];
			if (t.isEnum() && params[i] instanceof String)
				args[i] = Enum.valueOf((Class) t, (String) params[i]);
			else if (params[i] == null ? !t.isPrimitive() : MethodType.methodType(t).wrap().returnType().isInstance(params[i]))
				args[i] = params[i];
			else
				return null;
		}
		return args;
	}
}
