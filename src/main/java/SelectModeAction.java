final class SelectModeAction implements Action
{

    public final void execute()
    {
        // Maps selector index 0, 1 or 2 to status code 1, 2 or 3; any other index leaves the code
        // unchanged.
        if(choice.selectedIndex==0)
            owner.statusCode = 1;
        else
        if(choice.selectedIndex==1)
            owner.statusCode = 2;
        else
        if(choice.selectedIndex==2)
            owner.statusCode = 3;
    }

    SelectModeAction(BuddyListScreen screen, SelectorWidget choice)
    {
        owner = screen;
        this.choice = choice;
    }

    private BuddyListScreen owner;
    private final SelectorWidget choice;

}
