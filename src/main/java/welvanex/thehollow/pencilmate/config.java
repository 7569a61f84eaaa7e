/*
 * Static globals: a list of two drawable ids and an unassigned email string.
 */
package welvanex.thehollow.pencilmate;

import java.util.ArrayList;
import java.util.Arrays;

public class config {
    public static ArrayList<Integer>images=new ArrayList<>(Arrays.asList(R.drawable.icone,R.drawable.icone));
    public static String email ;
}
