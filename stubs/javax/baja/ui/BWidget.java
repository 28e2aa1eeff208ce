// Stand-in for the workbench's widget.
package javax.baja.ui;

import javax.baja.sys.BComponent;

public class BWidget extends BComponent { }
