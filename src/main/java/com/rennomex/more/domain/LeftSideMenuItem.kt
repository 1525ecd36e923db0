/*
 * Describes one side-menu row: a MenuType, resource ids for icon, title and description, an
 * optional literal title, and nested rows for sub-menus.
 */
package com.rennomex.more.domain

import com.rennomex.multiplatform.ui.domain.profile.MenuType

class LeftSideMenuItem {
    /**
     * Has no initializer, so every constructor must assign it, and each of the six does.
     */
    var menuType: MenuType
    /**
     * Resource-id fields stay 0 when a constructor does not set them.
     */
    var icon: Int = 0
    var text: Int = 0
    var description: Int = 0
    // if the item has submenu
    var subItems: List<LeftSideMenuItem> = emptyList()

    /**
     * Set only by the String constructor, which leaves text at 0; the other constructors leave
     * this empty.
     */
    var textAsTring: String = ""

    constructor(menuType: MenuType, submenuItems: List<LeftSideMenuItem>) {
        this.menuType = menuType
        this.subItems = submenuItems
    }

    constructor(menuType: MenuType, icon: Int, text: Int) {
        this.menuType = menuType
        this.icon = icon
        this.text = text
    }

    constructor(
        menuType: MenuType,
        icon: Int,
        text: String
    ) {
        this.menuType = menuType
        this.icon = icon
        this.textAsTring = text
    }

    constructor(menuType: MenuType, icon: Int, text: Int, subtext: Int) {
        this.menuType = menuType
        this.icon = icon
        this.text = text
        this.description = subtext
    }

    /**
     * The title-only sub-menu constructors fix the type to MenuType.SUB_MENU and leave icon at 0.
     */
    constructor(text: Int, submenuItems: List<LeftSideMenuItem>) {
        this.text = text
        this.menuType = MenuType.SUB_MENU
        this.subItems = submenuItems
    }

    constructor(text: Int, subtext: Int, submenuItems: List<LeftSideMenuItem>) {
        this.text = text
        this.description = subtext
        this.menuType = MenuType.SUB_MENU
        this.subItems = submenuItems
    }
}
