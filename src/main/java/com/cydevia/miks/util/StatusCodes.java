/*
 * Holds the numeric result codes that the server returns in error responses, and each constant
 * equals the number in its name. The codes fall into 600–633, 650–651, 670, 690–693, 699, 701–706
 * and 803–804. ErrorUtils.getErrorMessage compares ErrorResp's result code against CODE_610.
 */
package com.cydevia.miks.util;

/**
 * 服务器错误返回码
 */
public class StatusCodes {

    /**
     * The constants are not declared in numeric order: 600–624 come at the end of the class, and
     * 699 follows the 800 codes.
     */
    public static final int CODE_625 = 625;

    public static final int CODE_626 = 626;

    public static final int CODE_627 = 627;

    public static final int CODE_628 = 628;

    public static final int CODE_629 = 629;

    public static final int CODE_630 = 630;
    
    public static final int CODE_631 = 631;

    public static final int CODE_632 = 632;

    public static final int CODE_633 = 633;

    public static final int CODE_650 = 650;

    public static final int CODE_651 = 651;

    public static final int CODE_670 = 670;

    public static final int CODE_690 = 690;

    public static final int CODE_691 = 691;

    public static final int CODE_692 = 692;

    public static final int CODE_693 = 693;


    public static final int CODE_701 = 701;
    
    public static final int CODE_702 = 702;

    public static final int CODE_703 = 703;

    public static final int CODE_704 = 704;

    public static final int CODE_705 = 705;

    public static final int CODE_706 = 706;

    public static final int CODE_803 = 803;

    public static final int CODE_804 = 804;

    public static final int CODE_699 = 699;


    public static final int CODE_600 = 600;
    
    public static final int CODE_601 = 601;
    
    public static final int CODE_602 = 602;
    
    public static final int CODE_603 = 603;
    
    public static final int CODE_604 = 604;
    
    public static final int CODE_605 = 605;
    
    public static final int CODE_606 = 606;
    
    public static final int CODE_607 = 607;
    
    public static final int CODE_608 = 608;
    
    public static final int CODE_609 = 609;
    
    /**
     * This is the code ErrorUtils.getErrorMessage checks. An ErrorResp with it shows the
     * error_server_login_exception string instead of the body's message.
     */
    public static final int CODE_610 = 610; // 登陆信息异常
    
    public static final int CODE_611 = 611;
    
    public static final int CODE_612 = 612;
    
    public static final int CODE_613 = 613;
    
    public static final int CODE_614 = 614;
    
    public static final int CODE_615 = 615;
    
    public static final int CODE_616 = 616;
    
    public static final int CODE_617 = 617;
    
    public static final int CODE_618 = 618;
    
    public static final int CODE_619 = 619;
    
    public static final int CODE_620 = 620;
    
    public static final int CODE_621 = 621;
    
    public static final int CODE_622 = 622;
    
    public static final int CODE_623 = 623;
    
    public static final int CODE_624 = 624;

}
