/*
 * Keeps the loaded contacts in two static collections shared by all instances: CONTACTOS in
 * arrival order and MAPA_CONTACTOS keyed by the contact id turned to text. setMAPA_CONTACTOS fills
 * both from a ContactosList; Contactos carries the values of one contact and ContactosList wraps
 * the array handed in.
 */
package sata.com.co.catalogosata.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactoModel {
    public static final List<Contactos> CONTACTOS = new ArrayList<Contactos>();
    /**
     * The key is a String although ContactoId is an int, so lookups must pass the decimal text of
     * the id: id 42 is found under "42", not "042".
     */
    public static final Map<String, Contactos> MAPA_CONTACTOS = new HashMap<String, Contactos>();

    /**
     * Adds to what is already stored and clears nothing, so a second call with the same batch
     * leaves each contact twice in CONTACTOS, while the map still holds one entry per id, the last
     * one put. A null array throws NullPointerException.
     */
    public void setMAPA_CONTACTOS(ContactosList contactoslistmodel) {

        for (Contactos item : contactoslistmodel.getList()) {
            // Integer.toString gives the plain decimal form with a leading minus for negative ids,
            // so -7 maps to "-7".
            MAPA_CONTACTOS.put(Integer.toString(item.getContactoId()), item);
            CONTACTOS.add(item);
        }

    }


    public static class Contactos {
        private int ContactoId;
        private String ContactoNombre;
        private String ContactoEmpresa;
        private String ContactoPais;
        private String ContactoCiudad;
        private String ContactoTelefono;
        private String ContactoCorreo;
        private String ContactoTipo;

        /**
         * Arguments are stored in the order given; swapping two of the String arguments still
         * compiles but fills the wrong fields.
         */
        public Contactos(int pc_contactoid, String pc_contactonombre, String pc_contactoempresa, String pc_contactopais, String pc_contactociudad,String pc_contactotelefono, String pc_contactocorreo, String pc_contactotipo) {
            ContactoId = pc_contactoid;
            ContactoNombre = pc_contactonombre;
            ContactoEmpresa = pc_contactoempresa;
            ContactoPais = pc_contactopais;
            ContactoCiudad = pc_contactociudad;
            ContactoTelefono = pc_contactotelefono;
            ContactoCorreo = pc_contactocorreo;
            ContactoTipo = pc_contactotipo;
        }

        public int getContactoId() {
            return ContactoId;
        }

        public void setContactoId(int contactoId) {
            ContactoId = contactoId;
        }

        public String getContactoNombre() {
            return ContactoNombre;
        }

        public void setContactoNombre(String contactoNombre) {
            ContactoNombre = contactoNombre;
        }

        public String getContactoEmpresa() {
            return ContactoEmpresa;
        }

        public void setContactoEmpresa(String contactoEmpresa) {
            ContactoEmpresa = contactoEmpresa;
        }

        public String getContactoPais() {
            return ContactoPais;
        }

        public void setContactoPais(String contactoPais) {
            ContactoPais = contactoPais;
        }

        public String getContactoCiudad() {
            return ContactoCiudad;
        }

        public void setContactoCiudad(String contactoCiudad) {
            ContactoCiudad = contactoCiudad;
        }

        public String getContactoTelefono() {
            return ContactoTelefono;
        }

        public void setContactoTelefono(String contactoTelefono) {
            ContactoTelefono = contactoTelefono;
        }

        public String getContactoCorreo() {
            return ContactoCorreo;
        }

        public void setContactoCorreo(String contactoCorreo) {
            ContactoCorreo = contactoCorreo;
        }

        public String getContactoTipo() {
            return ContactoTipo;
        }

        public void setContactoTipo(String contactoTipo) {
            ContactoTipo = contactoTipo;
        }
    }

    public static class ContactosList {

        private Contactos[] list;

        public ContactosList(Contactos[] list) {
            this.list = list;
        }

        public Contactos[] getList() {
            return list;
        }

        public void setList(Contactos[] list) {
            this.list = list;
        }

    }
}
