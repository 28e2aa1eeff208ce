// Stand-in for the workbench's text pane.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BTextEditorPane extends BWidget
{
  /**
   * Size and editable are ignored here, unlike the workbench pane.
   */
  public BTextEditorPane(String text, int rows, int columns, boolean editable) { this.text = text; }
  public void setText(String text) { this.text = text; }
  public String getText() { return text; }

  private String text;
}
