/*
 * Holds the loaded categories in two static collections shared by every instance: an ordered list
 * and a map keyed by category id. setMAPA_CATEGORIAS copies each entry of a CategoriasList into
 * both, so the list keeps the order received while the map gives lookup by id. Categorias holds
 * one row's values and CategoriasList wraps the array the loader hands over.
 */
package sata.com.co.catalogosata.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriasModel{
    public static final List<Categorias> CATEGORIAS = new ArrayList<Categorias>();
    public static final Map<String, Categorias> MAPA_CATEGORIAS = new HashMap<String, Categorias>();

    /**
     * Appends without clearing, so calling it twice with the same batch doubles the list; a
     * repeated CatId keeps both rows in CATEGORIAS but the map holds only the later one. A null
     * array from getList throws NullPointerException in the loop.
     */
    public void setMAPA_CATEGORIAS(CategoriasList categoriaslistmodel) {

        for (Categorias item : categoriaslistmodel.getList()) {
            MAPA_CATEGORIAS.put(item.getCatId(), item);
            CATEGORIAS.add(item);
        }

    }


    public static class Categorias {
        private int MarcaId;
        private String CatId;
        private String CatDesc;
        private String CatImagen;
        private String SubCatId;
        private int SubCatMarcaId;

        public Categorias(int pc_catmarcaid, String pc_catid, String pc_catdesc, String pc_catgrafica, String pc_subcatid,int pc_subcatmarcaid) {
            MarcaId = pc_catmarcaid;
            CatId = pc_catid;
            CatDesc = pc_catdesc;
            CatImagen = pc_catgrafica;
            SubCatId = pc_subcatid;
            SubCatMarcaId = pc_subcatmarcaid;
        }

        public int getMarcaId() {
            return MarcaId;
        }

        public void setMarcaId(int marcaId) {
            MarcaId = marcaId;
        }

        public String getCatId() {
            return CatId;
        }

        public void setCatId(String catId) {
            CatId = catId;
        }

        public String getCatDesc() {
            return CatDesc;
        }

        public void setCatDesc(String catDesc) {
            CatDesc = catDesc;
        }

        public String getCatImagen() {
            return CatImagen;
        }

        public void setCatImagen(String catImagen) {
            CatImagen = catImagen;
        }

        public String getSubCatId() {
            return SubCatId;
        }

        public void setSubCatId(String subCatId) {
            SubCatId = subCatId;
        }

        public int getSubCatMarcaId() {
            return SubCatMarcaId;
        }

        public void setSubCatMarcaId(int subCatMarcaId) {
            SubCatMarcaId = subCatMarcaId;
        }
    }

    public static class CategoriasList {

        /**
         * The array is kept as given, not copied, so later changes to it show through getList.
         */
        private Categorias[] list;

        public CategoriasList(Categorias[] list) {
            this.list = list;
        }

        public Categorias[] getList() {
            return list;
        }

        public void setList(Categorias[] list) {
            this.list = list;
        }

    }
}
