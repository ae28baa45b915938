/*
 * Turns a configuration XML into an ArquivoConfiguracao object using XStream. The constructor sets
 * the allowed types and maps tag names to classes. Both lerConfiguracao overloads, one taking a
 * file path and one taking a stream, go through lerDoXML. A failure is printed and returned as
 * null rather than thrown, so callers must check for null.
 */
package io;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import configuracao.ArquivoConfiguracao;

import entidade.Arvore;
import entidade.Conindesu;
import entidade.Doenca;
import entidade.ElementoConindesu;
import entidade.EtapaDoenca;
import entidade.FatorRelevante;
import entidade.HierarquiaDeSintomas;
import entidade.No;
import entidade.Sintoma;
import entidade.SintomaDoenca;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LeitorConfiguracao {

    /* Biblioteca usada para manipular o arquivo XML */
    private XStream xstream = new XStream();

    public LeitorConfiguracao() {

        /* Restringindo os tipos que podem ser criados a partir do XML de configuração */
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.addPermission(ArrayTypePermission.ARRAYS);
        xstream.allowTypes(new Class[]{String.class, ArrayList.class});
        xstream.allowTypesByWildcard(new String[]{"entidade.**", "configuracao.**"});

        /* Associando os nomes das tags do XML de configuração às classes correspondentes */
        xstream.alias("doenca", Doenca.class);
        xstream.alias("sintomaDoenca", SintomaDoenca.class);
        xstream.alias("fatorRelevante", FatorRelevante.class);
        // Text-valued tags such as pergunta, resposta, nome and nomeEtapa map to String, so those
        // elements inside a list become plain strings.
        xstream.alias("pergunta", String.class);
        xstream.alias("resposta", String.class);
        xstream.alias("config", ArquivoConfiguracao.class);
        xstream.alias("arvore", Arvore.class);
        xstream.alias("subEtapa", EtapaDoenca.class);
        xstream.alias("conindesu", Conindesu.class);
        xstream.alias("sintoma", Sintoma.class);
        xstream.alias("elementoOU", ElementoConindesu.class);
        xstream.alias("hierarquia", HierarquiaDeSintomas.class);

        xstream.alias("listaDoencas", ArrayList.class);
        xstream.alias("listaDeArvores", ArrayList.class);
        xstream.alias("noRaiz", No.class);
        xstream.alias("listaNosFilhos",ArrayList.class);
        xstream.alias("noFilho", No.class);
        
        xstream.alias("nome", String.class);
        xstream.alias("quaseObrigatorio", String.class);
        xstream.alias("nomeEtapa", String.class);
        xstream.alias("listaDescendentes", ArrayList.class);

        xstream.alias("listaFatores", ArrayList.class);
        xstream.alias("listaSintomas", ArrayList.class);
        xstream.alias("listaDeConindesu",ArrayList.class);

        xstream.alias("raizDoenca", EtapaDoenca.class);
        xstream.alias("elementoE", ElementoConindesu.class);
        xstream.alias("listaDeElementosOU", ArrayList.class);


        xstream.alias("listaDeSintomas", ArrayList.class);
        xstream.alias("listaDeFatoresRelevantes", ArrayList.class);
    }


    public ArquivoConfiguracao lerConfiguracao(String arquivoConfiguracao) {

        // A null path returns null without touching the file system.
        if (arquivoConfiguracao != null) {
            try {

                /* Carregando o arquivo */
                FileReader reader = new FileReader(arquivoConfiguracao);
                ArquivoConfiguracao retorno = null;

                /* Desserializando a configuração a partir do seu formato XML */
                try {
                    retorno = lerDoXML(reader);
                } finally {
                    reader.close();
                }

                return retorno;

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    public ArquivoConfiguracao lerConfiguracao(InputStream arquivoConfiguracao) {
        if (arquivoConfiguracao != null) {
            // The reader uses the platform default charset. This method does not close the
            // caller's stream.
            return lerDoXML(new InputStreamReader(arquivoConfiguracao));
        }

        return null;
    }

    private ArquivoConfiguracao lerDoXML(InputStreamReader arquivo) {
        try {
            // If the root tag resolves to another allowed class, the cast throws
            // ClassCastException, which is caught below and ends in null.
            return (ArquivoConfiguracao) xstream.fromXML(arquivo);
        } catch (StreamException ex) {
            ex.printStackTrace();
            if (ex.getLocalizedMessage().contains("input contained no data")
                    || ex.getLocalizedMessage().contains("only whitespace content allowed before start tag and not")) {
            }
        } catch (XStreamException | ClassCastException ex) {
            // Tags naming a class outside the allowed set raise an XStream exception caught here,
            // so the result is null.
            ex.printStackTrace();
        }

        return null;
    }
}
