// Stand-in for an optimiser-named class of material (DropdownMenuEndIconDelegate, package-private and newer than the served
// 1.2.1) merged into MultiClickListener case 6: its show/hide-dropdown (u).
package q8;

public class j_2 {
    public void u() {
    }
}
