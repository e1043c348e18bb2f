// Stand-in for the Basic4Android runtime's ConcreteViewWrapper (outside code): a wrapper of any view.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
