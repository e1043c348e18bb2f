// Stand-in for the Basic4Android runtime's B4AActivity interface (outside code).
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
