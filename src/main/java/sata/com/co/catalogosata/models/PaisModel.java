/*
 * Keeps the loaded countries in a static list in arrival order and a static map by PaisId, both
 * filled by setMAPA_PAISES from a PaisesList. Paises also carries a selected flag that the loader
 * does not touch.
 */
package sata.com.co.catalogosata.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaisModel {
    public static final List<Paises> PAISES = new ArrayList<Paises>();
    public static final Map<String, Paises> MAPA_PAISES = new HashMap<String, Paises>();

    /**
     * Appends on each call without clearing; a repeated PaisId gives two list rows but one map
     * entry, the later.
     */
    public void setMAPA_PAISES(PaisesList paisesListModel) {

        for (Paises item : paisesListModel.getList()) {
            MAPA_PAISES.put(item.getPaisId(), item);
            PAISES.add(item);
        }

    }


    public static class Paises {
        private String PaisId;
        /**
         * Not set by the constructor, so every new Paises starts with false until setSelected is
         * called.
         */
        private boolean selected;
        private String PaisDesc;
        private String PaisImagen;


        public Paises(String pc_paisid, String pc_paisdesc, String pc_paisimagen) {
            PaisId = pc_paisid;
            PaisDesc = pc_paisdesc;
            PaisImagen = pc_paisimagen;
        }

        public String getPaisId() {
            return PaisId;
        }

        public void setPaisId(String paisId) {
            PaisId = paisId;
        }

        public String getPaisDesc() {
            return PaisDesc;
        }

        public void setPaisDesc(String paisDesc) {
            PaisDesc = paisDesc;
        }

        public String getPaisImagen() {
            return PaisImagen;
        }

        public void setPaisImagen(String paisImagen) {
            PaisImagen = paisImagen;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    public static class PaisesList {

        /**
         * Stored by reference, so changes to the passed array show through getList.
         */
        private Paises[] list;

        public PaisesList(Paises[] list) {
            this.list = list;
        }

        public Paises[] getList() {
            return list;
        }

        public void setList(Paises[] list) {
            this.list = list;
        }

    }
}
