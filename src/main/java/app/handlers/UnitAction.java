package app.handlers;

/**
 * A shared callback that does nothing and returns mb.j_2.a.
 */
public final class UnitAction extends vb.f_2 implements ub.a_2 {
    public static final UnitAction instance = new UnitAction();

    public UnitAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return mb.j_2.a;
    }
}
