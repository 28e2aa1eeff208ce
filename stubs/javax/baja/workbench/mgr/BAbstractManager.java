// Stand-in for the workbench's manager view: a model, a controller and a learn pane over a component.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

public abstract class BAbstractManager extends BWidget
{
  protected abstract MgrModel makeModel();
  protected abstract MgrController makeController();
  protected abstract MgrLearn makeLearn();

  /** Shows the component; the model, controller and learn are made on the first load. */
  public void doLoadValue(BObject value, Context cx)
  {
    this.value = (BComponent) value;
    if (model == null)
    {
      model = makeModel();
      controller = makeController();
      learn = makeLearn();
    }
    controller.setSelection(new BComponent[0]);
  }

  public BObject getCurrentValue() { return value; }
  public MgrModel getModel() { return model; }
  public MgrController getController() { return controller; }
  public MgrLearn getLearn() { return learn; }

  private BComponent value;
  private MgrModel model;
  private MgrController controller;
  private MgrLearn learn;
}
