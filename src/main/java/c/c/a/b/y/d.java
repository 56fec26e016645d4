package c.c.a.b.y;

/**
 * Declares no members and behaves exactly as its superclass.
 */
public class d extends c.c.a.b.k.d.a_2 {
}
