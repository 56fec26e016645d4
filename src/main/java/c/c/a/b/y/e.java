package c.c.a.b.y;

/**
 * Declares no members and behaves exactly as its superclass.
 */
public class e extends c.c.a.b.k.b_2 {
}
